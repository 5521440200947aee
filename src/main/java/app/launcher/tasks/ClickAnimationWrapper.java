/*
 * Click listener that plays an animation on the clicked view and runs the real click listener only
 * when that animation ends. UiUtils.setAnimatedClickListener installs it.
 */
package app.launcher.tasks;

import android.view.View;
import android.view.animation.Animation;

public final class ClickAnimationWrapper implements View.OnClickListener {

    public final Animation animation;
    public final View.OnClickListener clickListener;

    public ClickAnimationWrapper(Animation animation, View.OnClickListener clickListener) {
        this.animation = animation;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        Animation animation = this.animation;
        View.OnClickListener clickListener = this.clickListener;
        // The same Animation object is reused on every click and its listener is replaced each
        // time, so the end callback targets the view from the latest click.
        animation.setAnimationListener(new AnimationClickListener(clickListener, view));
        view.startAnimation(animation);
    }

}
