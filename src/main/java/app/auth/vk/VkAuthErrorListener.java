/*
 * Handles an API error during VK sign-in by showing the error text in an error dialog and sending
 * the user back to the login screen. Returning true tells the request layer that the error was
 * consumed, so its default error handling is skipped.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import app.launcher.tasks.UiUtils;

import com.telvinia.launcher.activities.auth.VkAuthActivity;

import java.util.Objects;

public final class VkAuthErrorListener implements ApiRequest.ErrorListener {
    public final VkAuthActivity activity;

    @Override
    public final boolean onError(String str) {
        VkAuthActivity vk = this.activity;
        Objects.requireNonNull(vk);
        UiUtils.showError(vk, "Ошибка авторизации через VK:\n" + str, true);
        LauncherManager.getInstance().startScreen(vk, LauncherManager.Screen.LOGIN, new Bundle(), true);
        return true;
    }

    public VkAuthErrorListener(VkAuthActivity activity) {
        this.activity = activity;
    }
}
