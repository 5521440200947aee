/*
 * Handles a failed account load during guest sign-in. It shows an error dialog with a guest
 * authorization failure text and the message, then returns the user to the LOGIN screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.GuestAuthActivity;

import java.util.Objects;

public final class GuestAuthFailureCallback implements ApiRequest.ErrorListener {
    public final GuestAuthActivity activity;

    public GuestAuthFailureCallback(GuestAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(String message) {
        GuestAuthActivity activity = this.activity;
        Objects.requireNonNull(activity);
        UiUtils.showError(activity,"Ошибка авторизации как гостя:\n" + message, true);
        LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);
        // Always returns true after navigating.
        return true;
    }
}
