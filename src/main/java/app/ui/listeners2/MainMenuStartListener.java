/*
 * Handles the main menu's start button by reporting a click_start_game event with no parameters,
 * then showing the SELECT_SERVER screen.
 */
package app.ui.listeners2;

import android.view.View;

import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.MainMenuActivity;

import java.util.Objects;

public final class MainMenuStartListener implements View.OnClickListener {
    public final MainMenuActivity activity;
    public MainMenuStartListener(MainMenuActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View v) {
        MainMenuActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The event is reported before navigation, so it is sent on every click.
        GrandWorkUtils.reportEvent("click_start_game", null);
        LauncherManager.getInstance().showScreen(activity,  LauncherManager.Screen.SELECT_SERVER);
    }
}
