/*
 * Animator callback that finishes closing a donate window once its animation ends, by destroying
 * the screen controller and then detaching the window view from its parent.
 */
package donate.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;

import com.telvinia.cr.donate.GrandDonate;

public class DonateCloseAnimatorListener extends AnimatorListenerAdapter {

    public final ScreenController fragment;
    public final View view;

    public DonateCloseAnimatorListener(GrandDonate donate, ScreenController fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Destroy runs first, so the controller is torn down while its view is still attached to
        // the hierarchy.
        fragment.onDestroy();
        HudUtils.removeViewFromParent(view);
    }
}
