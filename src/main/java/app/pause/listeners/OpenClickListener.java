/*
 * Click handler that asks the pause menu's GUI editor to open, passing true as the only argument.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

public final class OpenClickListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    @Override
    public final void onClick(View view) {
        this.menu.guiEditor.open(true);
    }

    public OpenClickListener(GrandSettingsMenu menu) {
        this.menu = menu;
    }
}
