/*
 * Handles a failed account load: shows the error text after a fixed prefix and a line break, then
 * moves the launcher to the login screen and closes the current activity.
 */
package app.launcher;

import android.app.Activity;
import android.os.Bundle;

import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;

public final class AuthErrorCallback implements ApiRequest.ErrorListener {
    public final Activity activity;

    public AuthErrorCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(String error) {
        Activity activity = this.activity;
        String message = "Ошибка авторизации" + ":\n" + error;
        UiUtils.showError(activity, message, true);
        LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);
        return false;
    }
}
