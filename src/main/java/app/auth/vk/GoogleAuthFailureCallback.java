/*
 * Handles a failed account load after Google sign-in. It shows an error dialog with a Google
 * authorization failure text and the message, then opens the LOGIN screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.GoogleAuthActivity;

import java.util.Objects;

public final class GoogleAuthFailureCallback implements ApiRequest.ErrorListener {
    public final GoogleAuthActivity activity;
    public GoogleAuthFailureCallback(GoogleAuthActivity activity) {this.activity = activity;}
    /**
     * Throws NullPointerException if there is no activity, and always returns true.
     */
    @Override
    public boolean onError(String str) {GoogleAuthActivity activity = this.activity;Objects.requireNonNull(activity);UiUtils.showError(activity, "Ошибка авторизации через Google:\n" + str, true);LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);return true;}
}
