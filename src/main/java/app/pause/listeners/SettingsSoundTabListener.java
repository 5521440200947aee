package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.cr.pause.GrandSettingsMenu;

/**
 * Shows the sound tab. Exactly one tab image gets its "_en" drawable, and exactly one panel stays
 * visible.
 */
public final class SettingsSoundTabListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    public final void onClick(View view) {
        GrandSettingsMenu menu = this.menu;
        menu.accountTab.setImageResource(R.drawable.launcher_settings_account_dis);
        menu.graphicsTab.setImageResource(R.drawable.launcher_settings_graphics_dis);
        menu.soundTab.setImageResource(R.drawable.launcher_settings_sound_en);
        menu.controlTab.setImageResource(R.drawable.launcher_settings_control_dis);
        menu.gameTab.setImageResource(R.drawable.launcher_settings_game_dis);
        // 8 is View.GONE and 0 is View.VISIBLE. Every other panel must be hidden, so a new tab
        // needs a line in each tab listener.
        menu.accountGroup.setVisibility(8);
        menu.controlGroup.setVisibility(8);
        menu.soundSettingsScroll.setVisibility(0);
        menu.graphicsSettingsScroll.setVisibility(8);
        menu.gameSettingsScroll.setVisibility(8);
    }

    public SettingsSoundTabListener(GrandSettingsMenu grandSettingsMenu) {
        this.menu = grandSettingsMenu;
    }
}
