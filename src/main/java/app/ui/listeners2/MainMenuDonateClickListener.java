/*
 * Main menu donate button. A tap asks the LauncherManager singleton to switch from this activity
 * to the DONATE screen, and the tapped view is not used.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.MainMenuActivity;

import app.launcher.LauncherManager;

public final class MainMenuDonateClickListener implements View.OnClickListener {
    public final MainMenuActivity mainMenuActivity;

    @Override
    public final void onClick(View view) {
        LauncherManager.getInstance().showScreen(this.mainMenuActivity, LauncherManager.Screen.DONATE);
    }

    public MainMenuDonateClickListener(MainMenuActivity mainMenuActivity) {
        this.mainMenuActivity = mainMenuActivity;
    }
}
