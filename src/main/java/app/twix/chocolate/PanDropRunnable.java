/*
 * Runs on the UI thread to drop the pan image with an overshooting motion. When that motion ends,
 * a SlideOutAnimationListener takes over, made from the second game, the root view, the twix
 * object, the activity and the slide animation.
 */
package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.jobs.twix.GrandTwix;

import java.util.Objects;

public final class PanDropRunnable implements Runnable {
    
    public final AppCompatImageView panImage;
    public final View rootView;
    public final GrandTwix twix;
    public final Animation slideAnim;
    public final Activity activity;
    public final SecondChocolateGame controller;
    
    public PanDropRunnable(SecondChocolateGame controller, AppCompatImageView panImage, View rootView, GrandTwix twix, Activity activity, Animation slideAnim) {
        this.panImage = panImage;
        this.rootView = rootView;
        this.twix = twix;
        this.activity = activity;
        this.slideAnim = slideAnim;
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        // Fails at once here if no controller was given, rather than later in
        // SlideOutAnimationListener.
        Objects.requireNonNull(controller);
        // The pan moves 200 px down over 550 ms. AnticipateOvershootInterpolator first pulls it
        // slightly up, then carries it past 200 before it settles. setListener replaces any
        // listener already on the pan's ViewPropertyAnimator.
        panImage.animate().setDuration(550L).translationY(200.0F).setInterpolator(new AnticipateOvershootInterpolator())
                .setListener(new SlideOutAnimationListener(controller, rootView, twix, activity, slideAnim)).start();
    }
}
