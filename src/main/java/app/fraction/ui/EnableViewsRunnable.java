/*
 * Re-enables every tab button of the settings screen; FractionTabClickListener posts it 500 ms
 * after disabling them.
 */
package app.fraction.ui;

import com.telvinia.cr.fractions.GrandFractionSettings;

public final class EnableViewsRunnable implements Runnable {
    public final GrandFractionSettings settings;

    public EnableViewsRunnable(GrandFractionSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void run() {
        this.settings.tabButtons.forEach(EnableViewConsumer.INSTANCE);
    }
}
