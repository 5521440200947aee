/*
 * Handles taps on a CarBodyAssembly button. While attempts remain, it plays the click animation
 * and shows a new candidate via pickNextPart. Once attempts are gone, it detaches itself and the
 * paired button's listener instead.
 */
package app.tesla.game;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

public final class ComponentClickListener implements View.OnClickListener {
    public final CarBodyAssembly carBody;
    public final Animation animation;
    /**
     * The other button of the pair, detached together with the tapped one.
     */
    public final AppCompatImageView icon;
    public final Activity activity;
    public final Random random;

    public ComponentClickListener(CarBodyAssembly carBodyAssembly, AppCompatImageView appCompatImageView, Activity activity, Animation animation, Random random) {
        this.carBody = carBodyAssembly;
        this.icon = appCompatImageView;
        this.activity = activity;
        this.animation = animation;
        this.random = random;
    }

    @Override
    public final void onClick(View view) {
        CarBodyAssembly carBodyAssembly = this.carBody;
        ImageView imageView = this.icon;
        Activity activity = this.activity;
        Animation animation = this.animation;
        Random random = this.random;
        // With zero or fewer attempts, both views lose their listeners and no new candidate is
        // drawn.
        if (carBodyAssembly.attempts <= 0) {
            view.setOnClickListener((View.OnClickListener) null);
            imageView.setOnClickListener((View.OnClickListener) null);
            return;
        }
        // Click callbacks already run on the UI thread, so runOnUiThread starts the animation at
        // once.
        activity.runOnUiThread(() -> view.startAnimation(animation));
        carBodyAssembly.pickNextPart(random);
    }
}
