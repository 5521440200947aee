/*
 * On click, calls the roulette's resetBoard with the view stored at construction. The clicked view
 * itself is ignored, so this matches the slot-tap handler.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandRussianRoulette;

public final class RouletteToggleMenuClickListener implements View.OnClickListener {
    public final GrandRussianRoulette roulette;

    public final View slotView;

    public RouletteToggleMenuClickListener(GrandRussianRoulette grandRussianRoulette, View view) {
        this.roulette = grandRussianRoulette;
        this.slotView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.roulette.resetBoard(this.slotView);
    }
}
