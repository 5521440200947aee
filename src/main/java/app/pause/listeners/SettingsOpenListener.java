/*
 * Click listener that opens the settings menu's GUI editor, passing false to its open method.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

public final class SettingsOpenListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    public final void onClick(View view) {
        this.menu.guiEditor.open(false);
    }

    public SettingsOpenListener(GrandSettingsMenu grandSettingsMenu) {
        this.menu = grandSettingsMenu;
    }
}
