/*
 * Handles a failed account load after Discord sign-in. It shows an error dialog with a Discord
 * authorization failure text and the message on a new line, then restarts from the LOGIN screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.DiscordAuthActivity;

import java.util.Objects;

public final class DiscordAuthFailureCallback implements ApiRequest.ErrorListener {
    public final DiscordAuthActivity activity;
    public DiscordAuthFailureCallback(DiscordAuthActivity activity) {this.activity = activity;}

    @Override
    public final boolean onError(String errorMessage) {
        DiscordAuthActivity activity = this.activity;
        Objects.requireNonNull(activity);
        UiUtils.showError(activity, "Ошибка авторизации через Discord:\n"+errorMessage, true);
        LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.LOGIN, new Bundle(), true);
        // Always returns true, whatever the message.
        return true;
    }
}
