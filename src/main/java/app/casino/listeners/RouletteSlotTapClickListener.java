/*
 * On click, passes the slot view fixed at construction to the roulette's resetBoard. The view that
 * was actually clicked is ignored.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandRussianRoulette;

public final class RouletteSlotTapClickListener implements View.OnClickListener {

    public final GrandRussianRoulette roulette;

    public final View slotView;

    public RouletteSlotTapClickListener(GrandRussianRoulette grandRussianRoulette, View view) {
        this.roulette = grandRussianRoulette;
        this.slotView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.roulette.resetBoard(this.slotView);
    }
}
