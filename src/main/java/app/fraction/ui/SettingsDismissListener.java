/*
 * Hides the settings screen on click by calling settings.hide(); the clicked view itself is not
 * used.
 */
package app.fraction.ui;

import android.view.View;

import com.telvinia.cr.fractions.GrandFractionSettings;

public final class SettingsDismissListener implements View.OnClickListener {
    public final GrandFractionSettings settings;

    public SettingsDismissListener(GrandFractionSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        this.settings.hide();
    }
}
