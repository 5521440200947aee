/*
 * Handles the tap on the end button: it plays the click animation, detaches itself so the tap
 * counts once, and shows the level-up dialog built from the GrandTwix level and its first reward.
 * The dialog gets a GameFinishListener, which closes the game screen and reports the finish.
 */
package app.twix.combine;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.jobs.twix.GrandTwix;

import java.util.Objects;

public final class EndButtonClickListener implements View.OnClickListener {
   public final TwixCombineGame owner;

   public final Activity activity;

   public final Animation clickAnimation;

   public final View view;

   public final GrandTwix game;

   @Override  // android.view.View$OnClickListener
   public final void onClick(View view) {
      TwixCombineGame twixCombineGame = this.owner;
      Activity activity = this.activity;
      Animation animation = this.clickAnimation;
      View view2 = this.view;
      GrandTwix grandTwix = this.game;
      Objects.requireNonNull(twixCombineGame);
      activity.runOnUiThread(() -> {
         // The animation runs on the tapped view from onClick, not on the stored root view.
         view.startAnimation(animation);
      });
      view.setOnClickListener(null);
      // Reads index 0 of both reward lists, so each must hold at least one entry or List.get
      // throws IndexOutOfBoundsException.
      GrandWorkUtils.showLevelUpDialog(view2, false, grandTwix.level, grandTwix.rewardIds.get(0).intValue(), grandTwix.rewardAmounts.get(0).intValue(), null, new GameFinishListener(twixCombineGame, view2, activity, animation));
   }

   public EndButtonClickListener(TwixCombineGame twixCombineGame, Activity activity, Animation animation, View view, GrandTwix grandTwix) {
      this.owner = twixCombineGame;
      this.activity = activity;
      this.clickAnimation = animation;
      this.view = view;
      this.game = grandTwix;
   }
}
