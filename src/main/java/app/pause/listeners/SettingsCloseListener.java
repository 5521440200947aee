package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

public final class SettingsCloseListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    public final void onClick(View view) {
        // Closes the given settings menu; the clicked view is ignored.
        this.menu.close();
    }

    public SettingsCloseListener(GrandSettingsMenu grandSettingsMenu) {
        this.menu = grandSettingsMenu;
    }
}
