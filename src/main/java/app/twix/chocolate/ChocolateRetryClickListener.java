package app.twix.chocolate;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util2.HudUtils;

/**
 * Retry choice of the slot-2 dialog. Removes the root view, shows the second game again and
 * fades the clicked view's parent.
 */
public final class ChocolateRetryClickListener implements View.OnClickListener {

    public final FirstChocolateGame firstGame;
    public final View rootView;
    public final SecondChocolateGame secondGame;
    public final Activity activity;
    public final Animation animation;

    public ChocolateRetryClickListener(FirstChocolateGame firstChocolateGame, View view, SecondChocolateGame secondChocolateGame, Activity activity, Animation animation) {
        this.firstGame = firstChocolateGame;
        this.rootView = view;
        this.secondGame = secondChocolateGame;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        FirstChocolateGame firstChocolateGame = this.firstGame;
        View view2 = this.rootView;
        SecondChocolateGame chocolateGame = this.secondGame;
        Activity activity2 = this.activity;
        Animation animation = this.animation;
        // Detached so one retry cannot be triggered twice.
        view.setOnClickListener((View.OnClickListener) null);
        HudUtils.removeViewFromParent(view2);
        // This undoes the GONE set when the dialog opened.
        chocolateGame.view.setVisibility(View.VISIBLE);
        activity2.runOnUiThread(new SlideInRunnable(firstChocolateGame, view, animation));
    }
}
