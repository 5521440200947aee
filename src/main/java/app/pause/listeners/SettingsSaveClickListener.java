/*
 * Save button handler for the pause settings menu: it first persists settings through the static
 * save call, then hides the settings root, and then stops and hides the background video.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

import java.util.Objects;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    @Override
    public final void onClick(View view) {
        GrandSettingsMenu menu = this.menu;
        Objects.requireNonNull(menu);
        GrandSettingsMenu.saveSettings();
        menu.settingsRoot.setVisibility(View.GONE);
        menu.backgroundVideo.stopPlayback();
        menu.backgroundVideo.setVisibility(View.GONE);
    }

    public SettingsSaveClickListener(GrandSettingsMenu menu) {
        this.menu = menu;
    }
}
