package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util2.HudUtils;

/**
 * Retry choice of the error dialog. Removes the root view, makes the second game visible again
 * and slides the clicked view's panel out.
 */
public final class ErrorRetryClickListener implements View.OnClickListener {

    public final SecondChocolateGame secondGame;
    public final View rootView;
    public final SecondChocolateGame resultGame;
    public final Activity activity;
    public final Animation animation;

    public ErrorRetryClickListener(SecondChocolateGame secondChocolateGame, View view, SecondChocolateGame secondChocolateGame2, Activity activity, Animation animation) {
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
        // Detached so one retry cannot be triggered twice.
        view.setOnClickListener((View.OnClickListener) null);
        HudUtils.removeViewFromParent(view2);
        // This reverses the GONE set before the error dialog opened.
        chocolateGame.view.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new ResultHideRunnable(secondChocolateGame, view, animation));
    }
}
