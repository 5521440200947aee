/*
 * Finishes closing a screen once its fade animation ends. It calls the callback's onDestroy,
 * detaches the view from its parent, then removes the screen entry from the pass's screens when
 * one was given. LorviDorFadeClickListener starts that animation with this listener attached.
 */
package app.lorvidor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.ui.util2.HudUtils;

import com.telvinia.cr.battle_pass.GrandLorviDor;

public class LorviDorFadeEndListener extends AnimatorListenerAdapter {
    public final LorviDorLevelCallback callback;

    public final GrandLorviDor pass;

    public final GrandLorviDor.Screen entry;

    public final View view;

    public LorviDorFadeEndListener(GrandLorviDor pass2, LorviDorLevelCallback lorviDorLevelCallback, View view2, GrandLorviDor.Screen entry) {
        this.pass = pass2;
        this.callback = lorviDorLevelCallback;
        this.view = view2;
        this.entry = entry;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.callback.onDestroy();
        HudUtils.removeViewFromParent(this.view);
        // A null entry skips only the removal. The callback and view are still handled first.
        if (this.entry != null) {
            this.pass.screens.remove(entry);
        }
    }
}
