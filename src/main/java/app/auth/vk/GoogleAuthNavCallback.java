/*
 * Runs after the account loads from Google sign-in and opens the MAIN screen, or goes back when
 * the activity's returnToPrevious is set.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import com.telvinia.launcher.activities.auth.GoogleAuthActivity;

public final class GoogleAuthNavCallback implements LauncherManager.Callback {
    public final GoogleAuthActivity activity;
    public GoogleAuthNavCallback(GoogleAuthActivity activity) {this.activity = activity;}
    /**
     * The flag is read when onReady fires.
     */
    @Override
    public final void onReady() {GoogleAuthActivity activity = this.activity; if (!activity.returnToPrevious) {LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.MAIN, new Bundle(), true);} else {activity.onBackPressed();}}
}
