/*
 * Handles an API error during VK sign-in. It ignores the message and either opens the AUTH screen
 * or goes back, chosen by the activity's returnToPrevious field.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;
import app.network.request.ApiRequest;
import com.telvinia.launcher.activities.auth.VkAuthActivity;

public final class VkAuthErrorCallback implements ApiRequest.ErrorCallback {
    public final VkAuthActivity activity;

    public VkAuthErrorCallback(VkAuthActivity activity) {this.activity = activity;}

    @Override public final void onError(String errorMessage) {
        VkAuthActivity activity = this.activity;
        // The field is read when the error arrives.
        if (!activity.returnToPrevious) {
            LauncherManager.getInstance().startScreen(activity, LauncherManager.Screen.AUTH, new Bundle(), true);
        } else {
            activity.onBackPressed();
        }
    }
}
