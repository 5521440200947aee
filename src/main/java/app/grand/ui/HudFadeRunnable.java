/*
 * Fades the money-added HUD text from alpha 1 to 0 when run.
 */
package app.grand.ui;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.telvinia.cr.GrandHud;

public final class HudFadeRunnable implements Runnable {
    public final GrandHud.MoneyFadeTask timer;

    public HudFadeRunnable(GrandHud.MoneyFadeTask timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        GrandHud.MoneyFadeTask timer = this.timer;
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        // HudAlphaUpdateListener applies each frame, and HideViewAnimatorListener receives the
        // animator's lifecycle callbacks for the same task.
        va.addUpdateListener(new HudAlphaUpdateListener(timer));
        va.addListener(new HideViewAnimatorListener(timer));
        va.setDuration(4000);
        // The accelerate curve starts the 4000 ms fade slowly and speeds it up toward 0.
        va.setInterpolator(new AccelerateInterpolator());
        va.start();
    }
}
