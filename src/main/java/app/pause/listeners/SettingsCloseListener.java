package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

public final class SettingsCloseListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    public final void onClick(View view) {
        // Shows the graphics tab of the given settings menu; the clicked view is ignored.
        this.menu.selectGraphicsTab();
    }

    public SettingsCloseListener(GrandSettingsMenu grandSettingsMenu) {
        this.menu = grandSettingsMenu;
    }
}
