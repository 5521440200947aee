/*
 * Background loop that reports presence: it checks every 10 seconds for a session token, then
 * calls sendPresence every 3 minutes until it returns false.
 */
package app.launcher;

import com.telvinia.launcher.utils.SessionManager;

import java.util.concurrent.TimeUnit;

public final class SessionWatchdogTask implements Runnable {
    public final LauncherManager launcher;

    public SessionWatchdogTask(LauncherManager launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        LauncherManager launcher = this.launcher;
        try {
            while (SessionManager.getInstance().sessionToken == null) {
                Thread.sleep(TimeUnit.SECONDS.toMillis(10));
            }
            while (launcher.sendPresence()) {
                Thread.sleep(TimeUnit.MINUTES.toMillis(3));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
