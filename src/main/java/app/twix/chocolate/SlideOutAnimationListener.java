/*
 * When its animation ends, opens a level-up dialog on the root view using the game's level and
 * reward slot 3 from rewardIds and rewardAmounts. The first choice does nothing, through
 * NoOpClickListener.INSTANCE. The second choice gets a SlideOutClickListener holding this
 * listener, the root view, the activity and the click animation.
 */
package app.twix.chocolate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.jobs.twix.GrandTwix;

public class SlideOutAnimationListener extends AnimatorListenerAdapter {
    public final View rootView;
    public final GrandTwix game;
    public final Activity activity;
    public final Animation animation;

    public SlideOutAnimationListener(SecondChocolateGame secondChocolateGame, View view, GrandTwix grandTwix, Activity activity, Animation animation1) {
        this.rootView = view;
        this.game = grandTwix;
        this.activity = activity;
        this.animation = animation1;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        View view2 = this.rootView;
        GrandTwix grandTwix = this.game;
        int i = grandTwix.level;
        int intValue = grandTwix.rewardIds.get(3).intValue();
        int intValue2 = this.game.rewardAmounts.get(3).intValue();
        NoOpClickListener noOpClickListener = NoOpClickListener.INSTANCE;
        View view3 = this.rootView;
        // The root view is both where the dialog is shown and what SlideOutClickListener removes
        // when its choice is tapped.
        GrandWorkUtils.showLevelUpDialog(view2, false, i, intValue, intValue2, noOpClickListener, new SlideOutClickListener(this, view3, this.activity, this.animation));
    }
}
