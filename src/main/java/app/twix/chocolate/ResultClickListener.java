package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util2.HudUtils;

/**
 * Result choice of the error dialog. Detaches both the root view and the second game's view,
 * then animates the clicked view.
 */
public final class ResultClickListener implements View.OnClickListener {

    public final SecondChocolateGame secondGame;
    public final View rootView;
    /**
     * LineGameClickListener passes grandTwix.secondGame here, read right after showSecondGame;
     * that screen's view is detached below.
     */
    public final SecondChocolateGame resultGame;
    public final Activity activity;
    public final Animation animation;

    public ResultClickListener(SecondChocolateGame secondChocolateGame, View view, SecondChocolateGame secondChocolateGame2, Activity activity, Animation animation) {
        this.secondGame = secondChocolateGame;
        this.rootView = view;
        this.resultGame = secondChocolateGame2;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        SecondChocolateGame secondChocolateGame = this.secondGame;
        View view2 = this.rootView;
        SecondChocolateGame chocolateGame = this.resultGame;
        Activity activity = this.activity;
        Animation animation = this.animation;
        // Unhooking the clicked view first keeps a second tap from repeating the removals and the
        // animation.
        view.setOnClickListener((View.OnClickListener) null);
        HudUtils.removeViewFromParent(view2);
        // Detaching this screen, where ErrorRetryClickListener makes it visible again, is what
        // sets this choice apart.
        HudUtils.removeViewFromParent(chocolateGame.view);
        activity.runOnUiThread(new ViewSlideRunnable(secondChocolateGame, view, animation));
    }
}
