package com.telvinia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.requests.CdnUrlRequest;
import app.api.requests.GuestAuthRequest;
import app.api.requests.RegisterRequest;
import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.Account;
import server.GameServers;

/**
 * Test helper for the launcher's screens: starts the server stand-in with the app's hosts pointed
 * at it, signs a user in through the app's own requests, opens screens and follows the screen each
 * one starts, runs the sign-in services' screens and plays the browser, and runs the UI thread
 * until the server's answers have arrived.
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
        GameServerManager.totalOnline = 0;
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

    /**
     * The device's GPU driver: the GL surface the screen added last is created, and the driver
     * names the renderer when asked (GL_RENDERER).
     */
    public static void surfaceCreated(Activity screen, String renderer) throws ReflectiveOperationException {
        ViewGroup content = screen.findViewById(android.R.id.content);
        GLSurfaceView surface = (GLSurfaceView) content.getChildAt(content.getChildCount() - 1);
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? renderer : null);
        ((GLSurfaceView.Renderer) field.get(surface)).onSurfaceCreated(gl, null);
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

    /** Starts the launcher as the home screen does. */
    public static InitMenuActivity launch() {
        return open(InitMenuActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Runs the UI thread until the app starts another screen, then opens it: the screen the intent
     * names, or the one whose intent filter takes it (a deep link).
     */
    public static Activity next() {
        return open(activityFor(started()), started[0]);
    }

    private static final Intent[] started = new Intent[1];

    private static Intent started() {
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the screen the caller started for a result (a sign-in service's) and returns its result,
     * not yet handed back.
     */
    public static Instrumentation.ActivityResult service(Activity caller) {
        Intent request = started();
        ActivityController<? extends Activity> service = Robolectric.buildActivity(activityFor(request), request).setup();
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(
                shadowOf(service.get()).getResultCode(), shadowOf(service.get()).getResultIntent());
        service.pause().stop().destroy();
        return result;
    }

    /** Hands the caller the result of the screen it last started for a result. */
    public static void handBack(Activity caller, Instrumentation.ActivityResult result) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                result.getResultCode(), result.getResultData());
        idle();
    }

    /** The browser: loads the page the app opened and returns where the page sends it (a redirect). */
    public static Uri browse() throws IOException {
        Uri page = started().getData();
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            assertEquals("redirect from " + page, 302, connection.getResponseCode());
            return Uri.parse(connection.getHeaderField("Location"));
        } finally {
            connection.disconnect();
        }
    }

    /** Android opening a link: the screen whose intent filter takes it (a deep link into the app). */
    public static Activity openLink(Uri link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        return open(activityFor(intent), intent);
    }

    /** The user's answer to the permission dialog the screen asked for last. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** The visible texts of the screen in layout order, " | "-separated (a field's hint while it is empty). */
    public static String shows(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0) shown = ((TextView) view).getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                if (text.length() > 0) text.append(" | ");
                text.append(shown.toString().replace('\n', ' ').trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityFor(Intent intent) {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no screen takes " + intent, info);
            name = info.activityInfo.name;
        }
        try {
            return (Class<Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
