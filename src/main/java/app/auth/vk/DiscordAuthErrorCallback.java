/*
 * Handles an API error during Discord sign-in. It ignores the message text and uses the static
 * DiscordAuthActivity.returnToPrevious flag to choose between opening the AUTH screen and going
 * back.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.DiscordAuthActivity;

import java.util.Objects;

public final class DiscordAuthErrorCallback implements ApiRequest.ErrorCallback {
    public final DiscordAuthActivity activity;
    public DiscordAuthErrorCallback(DiscordAuthActivity activity) {this.activity = activity;}

    @Override public final void onError(String errorMessage) {
        DiscordAuthActivity activity = this.activity;
        // Throws NullPointerException at once if the callback was built without an activity.
        Objects.requireNonNull(activity);
        // The static flag is read when the error arrives, not when the callback is built.
        if (!DiscordAuthActivity.returnToPrevious) {
            LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.AUTH, new Bundle(), true);
        } else {
            activity.onBackPressed();
        }
    }
}
