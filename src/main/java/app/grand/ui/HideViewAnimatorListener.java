/*
 * When the money fade animation ends, this hides the HUD's money-add text with GONE so it takes no
 * layout space. It reaches the HUD through the owning MoneyFadeTask.
 */
package app.grand.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.telvinia.cr.GrandHud;

public class HideViewAnimatorListener
extends AnimatorListenerAdapter {
    public final GrandHud.MoneyFadeTask owner;

    public HideViewAnimatorListener(GrandHud.MoneyFadeTask animHolder) {
        this.owner = animHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.hud.moneyAddText.setVisibility(View.GONE);
    }
}
