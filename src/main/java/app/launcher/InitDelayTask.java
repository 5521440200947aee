/*
 * Timer task that starts the network start-up chain. It marks later initializations as non-first,
 * sleeps in one-second steps while the app is in the background, then posts SessionRefreshTask to
 * the activity's UI thread.
 */
package app.launcher;

import android.app.Activity;

import com.telvinia.launcher.GrandMobileApp;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class InitDelayTask extends TimerTask {

    public final LauncherManager launcher;
    public final Activity activity;

    public InitDelayTask(LauncherManager launcher, Activity activity) {
        this.launcher = launcher;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set first, so any initialize call from now on waits five seconds before scheduling.
        launcher.isFirstLaunch = false;
        // Wait until the app returns to the foreground
        while (GrandMobileApp.instance.inBackground) {
            try {
                Thread.sleep(TimeUnit.SECONDS.toMillis(1));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Activity currentActivity = activity;
        currentActivity.runOnUiThread(new SessionRefreshTask(currentActivity));
    }
}
