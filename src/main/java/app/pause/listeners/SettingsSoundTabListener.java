/*
 * Switches the settings menu to the sound tab. The sound tab image gets its enabled drawable and
 * the other four get disabled ones; then only the sound settings scroll view is made visible.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.pause.GrandSettingsMenu;

public final class SettingsSoundTabListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    public final void onClick(View view) {
        GrandSettingsMenu menu = this.menu;
        // All five tab images are set, not just the changed ones, so the result does not depend on
        // which tab was shown before.
        menu.accountTab.setImageResource(R.drawable.launcher_settings_account_dis);
        menu.graphicsTab.setImageResource(R.drawable.launcher_settings_graphics_dis);
        menu.soundTab.setImageResource(R.drawable.launcher_settings_sound_en);
        menu.controlTab.setImageResource(R.drawable.launcher_settings_control_dis);
        menu.gameTab.setImageResource(R.drawable.launcher_settings_game_dis);
        // Every other panel must be hidden, so a new tab needs a line in each tab listener.
        menu.accountGroup.setVisibility(View.GONE);
        menu.controlGroup.setVisibility(View.GONE);
        menu.soundSettingsScroll.setVisibility(View.VISIBLE);
        menu.graphicsSettingsScroll.setVisibility(View.GONE);
        menu.gameSettingsScroll.setVisibility(View.GONE);
    }

    public SettingsSoundTabListener(GrandSettingsMenu grandSettingsMenu) {
        this.menu = grandSettingsMenu;
    }
}
