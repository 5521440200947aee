/*
 * Click listener that calls openMapMenu on the pause menu it holds; the clicked view is not used.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandPauseMenu;

public final class PauseOpenMapListener implements View.OnClickListener {
    public final GrandPauseMenu pauseMenu;

    public final void onClick(View view) {
        this.pauseMenu.openMapMenu();
    }

    public PauseOpenMapListener(GrandPauseMenu grandPauseMenu) {
        this.pauseMenu = grandPauseMenu;
    }
}
