/*
 * Click handler that calls the roulette's closeMenu on every click. The clicked view is ignored,
 * so the instance can be attached to any button.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandRussianRoulette;

public final class RouletteMenuDismissClickListener implements View.OnClickListener {
    public final GrandRussianRoulette roulette;

    public RouletteMenuDismissClickListener(GrandRussianRoulette grandRussianRoulette) {
        this.roulette = grandRussianRoulette;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.roulette.closeMenu();
    }
}
