/*
 * Runs once the account has loaded after Discord sign-in. It opens the MAIN screen unless the
 * static DiscordAuthActivity.returnToPrevious flag is set; if the flag is set, it goes back as if
 * Back were pressed.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.auth.DiscordAuthActivity;

import java.util.Objects;

public final class DiscordAuthNavCallback implements LauncherManager.Callback {
    public final DiscordAuthActivity activity;
    public DiscordAuthNavCallback(DiscordAuthActivity activity) {this.activity = activity;}
    @Override public final void onReady() {
        DiscordAuthActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The flag's value at callback time decides the route.
        if (!DiscordAuthActivity.returnToPrevious) {
            LauncherManager.getInstance().startScreen(activity,  LauncherManager.Screen.MAIN, new Bundle(), true);
        } else {
            activity.onBackPressed();
        }
    }
}
