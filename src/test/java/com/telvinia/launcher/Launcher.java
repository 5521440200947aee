package com.telvinia.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.api.requests.CdnUrlRequest;
import app.api.requests.GuestAuthRequest;
import app.api.requests.RegisterRequest;
import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Account;
import server.GameServers;

/**
 * Test helper for the launcher's screens: starts the server stand-in with the app's hosts pointed
 * at it, signs a user in through the app's own requests, opens screens and follows the screen each
 * one starts, and runs the UI thread until the server's answers have arrived.
 */
public final class Launcher {

    private Launcher() {}

    /** The server stand-in with fresh state, every host setting pointed at it, no session yet. */
    public static void start() throws IOException {
        GameServers.start();
        GameServers.pointHosts();
        // a device has an id (Robolectric's has none), which a guest account is bound to
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d0c2a9b3f4e71");
        SessionManager.instance = null;
        CharacterManager.instance = null;
        LauncherManager.instance = null;
        GameServerManager.servers = new ArrayList<>();
        GameServerManager.selectedIndex = 0;
        LauncherManager.devServerAvailable = false;
        LauncherManager.useDevVersion = false;
        LauncherManager.cdnUrl = null;
    }

    /** A guest of this device who chose the login name, as the server knows them; nothing loaded yet. */
    public static Account signUp(String login) {
        SessionManager session = SessionManager.getInstance();
        AtomicBoolean done = new AtomicBoolean();
        GrandWorkUtils.createPacket(GuestAuthRequest.class).executeWithPairs(token -> {
            session.saveSession((String) token);
            done.set(true);
        }, new Pair<>("device", session.getDeviceId()));
        await(done::get);
        done.set(false);
        GrandWorkUtils.createPacket(RegisterRequest.class).executeWithPairs(name -> done.set(true), new Pair<>("login", login));
        await(done::get);
        for (Account account : GameServers.accounts.values()) {
            if (login.equals(account.login)) return account;
        }
        throw new AssertionError("no account " + login);
    }

    /** What the launcher loads at its start: the CDN's URL, the account, promo prizes, rules and game servers. */
    public static void load() {
        AtomicBoolean done = new AtomicBoolean();
        GrandWorkUtils.createPacket(CdnUrlRequest.class).executeWithPairs(url -> {
            LauncherManager.cdnUrl = (String) url;
            done.set(true);
        }, new Pair<>("useDevCdn", false));
        await(done::get);
        done.set(false);
        SessionManager.getInstance().loadAccount(() -> done.set(true), error -> false);
        await(done::get);
    }

    public static Account signIn(String login) {
        Account account = signUp(login);
        load();
        return account;
    }

    /** A character of the account on a game server, with the spawns it has (SpawnType ordinals). */
    public static JSONObject character(Account owner, int server, String name, int... spawns) throws JSONException {
        int id = 1000 + GameServers.characters.size();
        JSONArray spawn = new JSONArray();
        for (int s : spawns) spawn.put(s);
        JSONObject character = new JSONObject()
                .put("id", id).put("account", owner.id).put("userName", name)
                .put("level", 7).put("subLevel", 3).put("subLevelMax", 8)
                .put("skinId", 1).put("vehicleId", 0).put("serverId", server)
                .put("online", 0).put("playedHours", 12).put("spawn", spawn)
                .put("money", 1500).put("bank", 250000)
                .put("house", JSONObject.NULL).put("flat", JSONObject.NULL).put("business", JSONObject.NULL)
                .put("banInfo", JSONObject.NULL);
        GameServers.characters.put(id, character);
        return character;
    }

    /** The parameters of the last analytics event of that name the server got, waiting for it. */
    public static JSONObject event(String name) {
        JSONObject[] params = new JSONObject[1];
        await(() -> {
            for (GameServers.Call call : GameServers.calls()) {
                if (call.path.equals("api/launcher/events") && name.equals(call.body.optString("event")))
                    params[0] = call.body.optJSONObject("params");
            }
            return params[0] != null;
        });
        return params[0];
    }

    /** The screen built, started and resumed as Android does, its first answers awaited. */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that from started last, opened; it must be of the class given. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(screen.getName()));
        return open(screen, intent);
    }

    /** A tap: the click, its press animation and whatever the click starts on the UI thread. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** A finger put down and lifted at x, y of the view (for the views that read touches). */
    public static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the UI thread for a second of its time (animations end, posted work runs). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the UI thread until the condition holds (the server's answers are delivered there). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
