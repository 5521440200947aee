/*
 * Receives the result of the session-token check and branches on it. A true result loads the
 * account, with OnSessionReadyCallback for success and AuthErrorCallback for failure. A false
 * result opens the auth screen.
 */
package app.launcher;

import android.app.Activity;

import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.SessionManager;

public final class AuthStateCallback implements ResponseCallback {
    public final LauncherManager launcher;
    public final Activity activity;

    public AuthStateCallback(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object data) {
        LauncherManager launcher = this.launcher;
        Activity activity = this.activity;
        Boolean isValid = (Boolean) data;
        if (isValid) {
            SessionManager.getInstance().loadAccount(new OnSessionReadyCallback(launcher, activity), new AuthErrorCallback(activity));
        } else {
            launcher.showScreen(activity, LauncherManager.Screen.AUTH);
        }
    }
}
