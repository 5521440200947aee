/*
 * Click listener that calls openSettingsMenu on the pause menu it holds; the clicked view is not
 * used.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandPauseMenu;

public final class SettingsMenuListener implements View.OnClickListener {
    public final GrandPauseMenu pauseMenu;

    public final void onClick(View view) {
        this.pauseMenu.openSettingsMenu();
    }

    public SettingsMenuListener(GrandPauseMenu grandPauseMenu) {
        this.pauseMenu = grandPauseMenu;
    }
}
