/*
 * Acts on the version string from the version reply. A value other than the fixed build string
 * opens the self-update screen. Otherwise it deletes a stored APK file and moves on to the token
 * check, or to the auth screen when there is no token.
 */
package app.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import app.api.requests.CheckTokenRequest;

import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.utils.SessionManager;

import java.io.File;

public final class VersionCheckCallback implements LauncherManager.ValueCallback<String> {
    public final LauncherManager launcher;
    public final Activity activity;

    public VersionCheckCallback(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public final void onValue(final String status) {
        LauncherManager launcher = this.launcher;
        Activity activity = this.activity;
        if (!status.equals("1.58-grand-1.58")) {
            launcher.startScreen(activity, LauncherManager.Screen.SELF_UPDATE, new Bundle(), true);
            return;
        }
        try {
            // The path is the external files directory for a subfolder named after the data
            // directory path, plus apkFileName from the version reply. A failure here is printed
            // and the check continues.
            String apkPath = GrandMobileApp.instance.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())
                            .getAbsolutePath() + "/" +
                            LauncherManager.apkFileName;
            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                apkFile.delete();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Only the token's presence is tested here; CheckTokenRequest then decides whether it is
        // valid.
        boolean sessionValid = SessionManager.getInstance().sessionToken != null;
        if (sessionValid) {
            GrandWorkUtils.createPacket(CheckTokenRequest.class).execute(new AuthStateCallback(launcher, activity));
        } else {
            launcher.showScreen(activity, LauncherManager.Screen.AUTH);
        }
    }
}
