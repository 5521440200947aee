/*
 * Runs on the UI thread to play an animation on a tapped view while fading that view's parent.
 * Once the fade ends, ViewFadeInListener removes the parent.
 */
package app.twix.combine;

import android.view.View;
import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;

import java.util.Objects;

public final class AnimateThenFadeTask implements Runnable {
   public final TwixCombineGame owner;

   public final View view;

   public final Animation animation;

   @Override  // java.lang.Runnable
   public final void run() {
      TwixCombineGame twixCombineGame = this.owner;
      View view = this.view;
      Animation animation = this.animation;
      Objects.requireNonNull(twixCombineGame);
      view.startAnimation(animation);
      // The listener gets the same view, so the parent it removes is the one this call fades.
      GrandWorkUtils.animateFade((View)view.getParent(), 1, new ViewFadeInListener(twixCombineGame, view));
   }

   public AnimateThenFadeTask(TwixCombineGame twixCombineGame, View view, Animation animation) {
      this.owner = twixCombineGame;
      this.view = view;
      this.animation = animation;
   }
}
