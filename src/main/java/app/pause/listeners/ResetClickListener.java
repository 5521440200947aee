/*
 * Click handler that forwards every click to the pause menu's GUI editor reset, whichever view was
 * clicked.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandSettingsMenu;

public final class ResetClickListener implements View.OnClickListener {
    public final GrandSettingsMenu menu;

    @Override
    public final void onClick(View view) {
        this.menu.guiEditor.reset();
    }

    public ResetClickListener(GrandSettingsMenu menu) {
        this.menu = menu;
    }
}
