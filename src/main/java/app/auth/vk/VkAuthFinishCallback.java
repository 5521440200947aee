/*
 * Runs once the account has been reloaded after VK sign-in. If the activity's returnToPrevious
 * flag is set, it leaves the activity as a back press would; otherwise it opens the main screen.
 */
package app.auth.vk;

import android.os.Bundle;

import app.launcher.LauncherManager;

import com.telvinia.launcher.activities.auth.VkAuthActivity;

public final class VkAuthFinishCallback implements LauncherManager.Callback {
    public final VkAuthActivity activity;

    @Override
    public final void onReady() {
        VkAuthActivity vk = this.activity;
        if (vk.returnToPrevious) {
            vk.onBackPressed();
        } else {
            LauncherManager.getInstance().startScreen(vk, LauncherManager.Screen.MAIN, new Bundle(), true);
        }
    }

    public VkAuthFinishCallback(VkAuthActivity activity) {
        this.activity = activity;
    }
}
