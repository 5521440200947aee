/*
 * Shared click listener whose only action is to send the slotMachine_clickChangePrice event. The
 * single INSTANCE can be attached to any number of views.
 */
package app.casino.listeners;

import android.view.View;

import app.ui.util.GrandWorkUtils;

public final class PriceChangeLogListener implements View.OnClickListener
{
    public static final PriceChangeLogListener INSTANCE;
    
    static {
        INSTANCE = new PriceChangeLogListener();
    }
    
    public final void onClick(final View view) {
        GrandWorkUtils.sendEvent("slotMachine_clickChangePrice");
    }
}
