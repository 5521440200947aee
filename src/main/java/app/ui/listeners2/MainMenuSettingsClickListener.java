/*
 * Main menu settings button. A tap asks the LauncherManager singleton to switch from this activity
 * to the SETTINGS screen, and the tapped view is not used.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.MainMenuActivity;

import app.launcher.LauncherManager;

public final class MainMenuSettingsClickListener implements View.OnClickListener {
    public final MainMenuActivity mainMenuActivity;

    @Override
    public final void onClick(View view) {
        LauncherManager.getInstance().showScreen(this.mainMenuActivity, LauncherManager.Screen.SETTINGS);
    }

    public MainMenuSettingsClickListener(MainMenuActivity mainMenuActivity) {
        this.mainMenuActivity = mainMenuActivity;
    }
}
