/*
 * Screen controller for the second chocolate game, built from the grand_twix_second_chocolate_game
 * layout. init keeps the inflated view and starts an ObjectAnimator that runs the twix_line seek
 * bar's progress from 0 to 100 through a RepeatingAnimatorRunnable on the UI thread. It also hooks
 * the dip button to a LineGameClickListener, which holds the animator, the bar and the cookie
 * image. onDestroy cancels and drops that animator; it is also called when the bar is detached
 * from its window.
 */
package app.twix.chocolate;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.grand.ui.ScreenController;

import com.telvinia.cr.R;
import com.telvinia.cr.jobs.twix.GrandTwix;

public class SecondChocolateGame implements ScreenController {
    /**
     * Null until init runs; the listeners read this field directly to hide, show or detach the
     * screen.
     */
    public View view = null;
    private ObjectAnimator durationAnimator = null;

    @Override
    public int getLayoutId() {
        return R.layout.grand_twix_second_chocolate_game;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void init(View view2) {
        this.view = view2;
        GrandTwix instance = GrandTwix.instance;
        Activity activity = instance.activity;
        Animation loadAnimation = AnimationUtils.loadAnimation(view2.getContext(), R.anim.btn_click);
        AppCompatSeekBar seekBar = view2.findViewById(R.id.twix_line);
        AppCompatImageView dipButton = view2.findViewById(R.id.twix_dip_btn);
        AppCompatImageView appCompatImageView1 = view2.findViewById(R.id.twix_cookie);
        ObjectAnimator duration = ObjectAnimator.ofInt(seekBar, "progress", 0, 100);
        this.durationAnimator = duration;
        activity.runOnUiThread(new RepeatingAnimatorRunnable(duration));
        // The screen's views are removed without a call to onDestroy, so removal stops the bar.
        seekBar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onDestroy();
            }
        });
        dipButton.setOnClickListener(new LineGameClickListener(this, activity, loadAnimation, dipButton, duration, seekBar, appCompatImageView1, view2, instance));
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run twice, from detachment and from a direct call, while
        // the animator is cancelled only once.
        if (this.durationAnimator != null) {
            this.durationAnimator.cancel();
            this.durationAnimator = null;
        }
    }
}
