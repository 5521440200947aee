/*
 * Shared click listener whose only action is to send the roulette_buy event. The single INSTANCE
 * can be attached to any number of views.
 */
package app.casino.listeners;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class RouletteBuyLogListener implements View.OnClickListener
{
    public static final RouletteBuyLogListener INSTANCE;
    
    static {
        INSTANCE = new RouletteBuyLogListener();
    }
    
    public final void onClick(final View view) {
        GrandWorkUtils.sendEvent("roulette_buy");
    }
}
