/*
 * Opens the leader settings screen for members whose rang allows it. The settings layout is
 * inflated into the HUD and passed to the settings page's init. The page's root then swallows
 * touches and fades in, and anti-pause is switched on. Members without access get an error
 * notification instead.
 */
package app.fraction.ui;

import android.view.View;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.telvinia.cr.fractions.GrandFraction;
import com.telvinia.cr.fractions.GrandFractionMain;
import com.telvinia.cr.fractions.GrandFractionSettings;
import com.nvidia.devtech.NvEventQueueActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final GrandFractionMain main;
    public final GrandFraction.Rang rang;
    public final GrandFraction fraction;

    public OpenSettingsClickListener(GrandFractionMain main, GrandFraction.Rang rang, GrandFraction fraction) {
        this.main = main;
        this.rang = rang;
        this.fraction = fraction;
    }

    @Override
    public final void onClick(View view) {
        GrandFractionMain main = this.main;
        GrandFraction.Rang rang = this.rang;
        GrandFraction fraction = this.fraction;
        // The check uses the rang captured when this listener was built, not one looked up at
        // click time.
        if (rang.canSetAccess) {
            view.startAnimation(main.animation);
            // The page is fetched as an Object and cast. Its root then gets TouchConsumerAlt,
            // which returns true for every touch, so taps on the settings screen never reach the
            // views beneath.
            Object page = fraction.pages.get(GrandFraction.Page.SETTINGS);
            ((GrandFractionSettings) page).init(HudUtils.addHudView(R.layout.grand_fraction_settings));
            ((GrandFractionSettings) page).rootView.setOnTouchListener(TouchConsumerAlt.INSTANCE);
            GrandWorkUtils.animateFade(((GrandFractionSettings) page).rootView, 0, null);
            NvEventQueueActivity.setAntiPause(true);
        } else {
            GrandHud.instance.notifications.showWithErrorIcon(2, "У вас нет доступа к меню лидера");
        }

    }
}
