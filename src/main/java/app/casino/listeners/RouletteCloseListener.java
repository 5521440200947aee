/*
 * Click listener that closes the roulette by calling closeRoulette on the shared GrandCasino
 * instance. The clicked view is not consulted.
 */
package app.casino.listeners;

import android.view.View;

import com.telvinia.cr.casino.GrandCasino;
import com.telvinia.cr.casino.GrandRoulette;

public final class RouletteCloseListener implements View.OnClickListener
{
    public final GrandRoulette roulette;
    
    public RouletteCloseListener(final GrandRoulette roulette) {
        this.roulette = roulette;
    }
    
    public final void onClick(final View view) {
        GrandCasino.instance.closeRoulette();
    }
}
