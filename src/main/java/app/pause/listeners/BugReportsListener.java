/*
 * Click listener that calls openBugReports on the pause menu it was built with; the clicked view
 * is not used.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandPauseMenu;

public final class BugReportsListener implements View.OnClickListener {
    public final GrandPauseMenu pauseMenu;

    public final void onClick(View view) {
        this.pauseMenu.openBugReports();
    }

    public BugReportsListener(GrandPauseMenu grandPauseMenu) {
        this.pauseMenu = grandPauseMenu;
    }
}
