/*
 * When run, shows one of two views depending on the roulette's lastWin flag: activeView when it is
 * true, otherwise inactiveView. It only makes one view visible and never hides the other, so that
 * one keeps whatever visibility it had.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandRussianRoulette;

public final class RouletteSlotVisibilityRunnable implements Runnable {
    public final View activeView;

    public final View inactiveView;

    public final GrandRussianRoulette roulette;

    public RouletteSlotVisibilityRunnable(GrandRussianRoulette grandRussianRoulette, View view, View view2) {
        this.roulette = grandRussianRoulette;
        this.activeView = view;
        this.inactiveView = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GrandRussianRoulette grandRussianRoulette = this.roulette;
        View view = this.activeView;
        View view2 = this.inactiveView;
        if (grandRussianRoulette.lastWin) {
            view.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }
    }
}
