/*
 * Applies each frame of a float ValueAnimator to the alpha of the HUD's money-added text.
 */
package app.grand.ui;

import android.animation.ValueAnimator;

import com.telvinia.cr.GrandHud;

public final class HudAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GrandHud.MoneyFadeTask timer;

    public HudAlphaUpdateListener(GrandHud.MoneyFadeTask timer) {
        this.timer = timer;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float, as the 1-to-0 animator in HudFadeRunnable supplies.
        this.timer.hud.moneyAddText.setAlpha((float) animator.getAnimatedValue());
    }
}
