/*
 * Singleton that routes the launcher between screens and starts the start-up sequence. startScreen
 * maps a Screen value to its activity class and launches it. When the target equals the current
 * state it does nothing, except that INIT re-runs initialize. initialize schedules InitDelayTask,
 * which begins the chain of request callbacks, and starts one SessionWatchdogTask thread that
 * reports presence through sendPresence. The static fields hold what that chain shares: CDN
 * addresses, the dev flag, and the latest version, APK name and hash.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.requests.PingOnlineRequest;
import app.api.requests.VoidResponseHandler;
import app.launcher.tasks.PrefsStore;

import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.activities.AccountMenuActivity;
import com.telvinia.launcher.activities.AuthMenuActivity;
import com.telvinia.launcher.activities.CharacterCreatorMenuActivity;
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;
import com.telvinia.launcher.activities.DonateMenuActivity;
import com.telvinia.launcher.activities.DonateStatusActivity;
import com.telvinia.launcher.activities.DownloadMenuActivity;
import com.telvinia.launcher.activities.LoginMenuActivity;
import com.telvinia.launcher.activities.MainMenuActivity;
import com.telvinia.launcher.activities.PermissionsMenuActivity;
import com.telvinia.launcher.activities.SelfUpdateMenuActivity;
import com.telvinia.launcher.activities.ServerRulesMenuActivity;
import com.telvinia.launcher.activities.ServerSelectorMenuActivity;
import com.telvinia.launcher.activities.SettingsMenuActivity;
import com.telvinia.launcher.activities.SpawnSelectorMenuActivity;
import com.telvinia.launcher.activities.auth.DiscordAuthActivity;
import com.telvinia.launcher.activities.auth.GoogleAuthActivity;
import com.telvinia.launcher.activities.auth.GuestAuthActivity;
import com.telvinia.launcher.activities.auth.VkAuthActivity;

import app.ui.util.GrandWorkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class LauncherManager {

    /**
     * Release CDN address, set by CdnUrlCallback when dev mode is off; devCdnUrl is its dev-mode
     * counterpart.
     */
    public static String cdnUrl;
    public static String devCdnUrl;
    public static String cdnPathPrefix = "";
    /**
     * Loaded from the use_dev_version preference in initialize and cleared by DevVersionCallback
     * when the dev server is unavailable. It selects the CDN and the version request.
     */
    public static boolean useDevVersion;
    public static boolean devServerAvailable;
    /**
     * Replaced by the version reply; VersionCheckCallback deletes a file of this name from
     * external storage.
     */
    public static String apkFileName = "grand.apk";
    public static long latestApkHash;
    public static String latestVersion = "NONE";
    public static LauncherManager instance;
    /**
     * Starts at INIT, so the first startScreen(INIT) does not launch an activity but runs
     * initialize.
     */
    public Screen state = Screen.INIT;

    /**
     * Filled in the constructor with one activity class for each of the 20 Screen values, so a new
     * Screen needs a matching entry here.
     */
    public final Map<Screen, Class<?>> activityByState = new HashMap<>();

    public LauncherManager() {
        instance = this;
        activityByState.put(Screen.INIT, InitMenuActivity.class);
        activityByState.put(Screen.MAIN, MainMenuActivity.class);
        activityByState.put(Screen.AUTH, AuthMenuActivity.class);
        activityByState.put(Screen.SELF_UPDATE, SelfUpdateMenuActivity.class);
        activityByState.put(Screen.LOGIN, LoginMenuActivity.class);
        activityByState.put(Screen.PERMISSIONS, PermissionsMenuActivity.class);
        activityByState.put(Screen.SELECT_SERVER, ServerSelectorMenuActivity.class);
        activityByState.put(Screen.CREATE_CHARACTER, CharacterCreatorMenuActivity.class);
        activityByState.put(Screen.SELECT_CHARACTER, CharacterSelectorMenuActivity.class);
        activityByState.put(Screen.RULES, ServerRulesMenuActivity.class);
        activityByState.put(Screen.ACCOUNT, AccountMenuActivity.class);
        activityByState.put(Screen.SETTINGS, SettingsMenuActivity.class);
        activityByState.put(Screen.SELECT_SPAWN, SpawnSelectorMenuActivity.class);
        activityByState.put(Screen.DONATE, DonateMenuActivity.class);
        activityByState.put(Screen.VK_AUTH, VkAuthActivity.class);
        activityByState.put(Screen.DISCORD_AUTH, DiscordAuthActivity.class);
        activityByState.put(Screen.GOOGLE_AUTH, GoogleAuthActivity.class);
        activityByState.put(Screen.GUEST_AUTH, GuestAuthActivity.class);
        activityByState.put(Screen.DOWNLOAD, DownloadMenuActivity.class);
        activityByState.put(Screen.DONATE_STATUS, DonateStatusActivity.class);
    }

    /**
     * Creates the manager on first use; the constructor also stores itself in instance.
     */
    public static LauncherManager getInstance() {
        if (instance == null) {
            instance = new LauncherManager();
        }
        return instance;
    }

    public void showScreen(Activity activity, Screen screen) {
        startScreen(activity, screen, new Bundle(), false);
    }

    /**
     * state records the screen last requested. Example: with state MAIN, startScreen(MAIN) does
     * nothing, while startScreen(AUTH) sets state to AUTH and launches AuthMenuActivity.
     */
    public void startScreen(Activity activity, Screen screen, Bundle data, boolean closeActivity) {
        if (state != screen) {
            state = screen;
            Class<?> activityClass = activityByState.get(screen);
            Intent launcherIntent = new Intent(activity, activityClass);
            launcherIntent.putExtras(data);
            // Finishing the caller keeps it off the back stack, so Back does not return to it.
            if (closeActivity) {
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.finish();
            }
            activity.startActivity(launcherIntent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (screen == Screen.INIT) {
            initialize(activity);
        }
    }

    /**
     * Presence phase read by sendPresence: values 1 to 4 map to state names, and any other value
     * stops the watchdog without sending.
     */
    public int phase = 1;
    /**
     * Created only when null, so repeated initialize calls reuse the first SessionWatchdogTask
     * thread.
     */
    public Thread initThread = null;

    // Reports the current phase to the server; returns whether polling should continue
    public final boolean sendPresence() {
        String stateName = null;
        if (phase == 1) {
            stateName = "launcher";
        } else if (phase == 2) {
            stateName = "game";
        } else if (phase == 3) {
            stateName = "connect";
        } else if (phase == 4) {
            stateName = "download";
        }
        if (stateName == null) {
            return false;
        }
        PingOnlineRequest request = GrandWorkUtils.createPacket(PingOnlineRequest.class);
        request.type = stateName;
        request.execute(VoidResponseHandler.INSTANCE);
        // Phase 2 sends game once and ends polling, while phases 1, 3 and 4 keep the loop going.
        // Example: phase 3 sends connect and returns true.
        return phase != 2;
    }

    public enum Screen {
        INIT,
        MAIN,
        AUTH,
        SELF_UPDATE,
        LOGIN,
        PERMISSIONS,
        SELECT_SERVER,
        SELECT_CHARACTER,
        SELECT_SPAWN,
        CREATE_CHARACTER,
        RULES,
        ACCOUNT,
        SETTINGS,
        DONATE,
        VK_AUTH,
        DISCORD_AUTH,
        GOOGLE_AUTH,
        GUEST_AUTH,
        DOWNLOAD,
        DONATE_STATUS
    }

    public boolean isFirstLaunch = true;
    public void initialize(final Activity activity) {
        // A failure reading the preference is printed and useDevVersion keeps its current value.
        try {
            useDevVersion = PrefsStore.getInstance().prefs.getBoolean("use_dev_version", false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        final Timer initTimer = new Timer();
        // Example: a first launch gives 0 ms, and each later call waits 5000 ms before
        // InitDelayTask runs.
        long initDelay = isFirstLaunch ? 0L : TimeUnit.SECONDS.toMillis(5);
        initTimer.schedule(new InitDelayTask(this, activity), initDelay);
        // Ends the timer thread once the delayed task has run.
        initTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer.cancel does not stop a task that is already running, so an InitDelayTask
                // still waiting for the foreground completes. The delay initDelay + 1, for example
                // 5001 ms, orders this task after it.
                initTimer.cancel();
            }
        }, initDelay + 1);
        if (initThread == null) {
            initThread = new Thread(new SessionWatchdogTask(this));
            initThread.start();
        }
    }

    public interface ValueCallback<T> {
        void onValue(T value);
    }

    public interface Callback {
        void onReady();
    }
}
