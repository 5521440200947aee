package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Instrumentation;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.launcher.tasks.PrefsStore;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

/**
 * The sign-in buttons, for a player the server knows: each ends on the main menu with the player's
 * session stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthMenuActivityTest {

    @Before
    public void setUp() throws Exception {
        Launcher.start();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** A guest who played on this device before gets their account back. */
    @Test
    public void guest() throws Exception {
        Launcher.signUp("Player");
        SessionManager.getInstance().saveSession(null);
        Activity auth = openAuth();
        Launcher.click(auth.findViewById(R.id.button_guest));
        Launcher.next();

        assertMainMenuOfPlayer();
        assertEquals(SessionManager.getInstance().getDeviceId(), GameServers.last("api/auth/guest").body.getString("device"));
    }

    /** VK: the SDK's screen hands back the user's VK token, which the server knows. */
    @Test
    public void vk() throws Exception {
        server.Account player = GameServers.addAccount("Player");
        addDeviceAccount("ivan@example.com", "com.vkontakte.account");
        Activity auth = openAuth();
        Launcher.click(auth.findViewById(R.id.button_vk));
        Activity vk = Launcher.next();

        Instrumentation.ActivityResult result = Launcher.service(vk);
        String vkToken = Uri.parse("?" + result.getResultData().getStringExtra("extra-token-data")).getQueryParameter("access_token");
        player.vk = vkToken;
        Launcher.handBack(vk, result);

        assertMainMenuOfPlayer();
        GameServers.Call call = GameServers.last("api/auth/vk");
        assertEquals("auth", call.body.getString("type"));
        assertEquals(vkToken, call.body.getString("tokenAuth"));
    }

    /**
     * Discord: the browser consents, the launcher's server sends it back into the app with the
     * user's Discord token; signed in again on this device, the user reaches the same account.
     */
    @Test
    public void discord() throws Exception {
        addDeviceAccount("ivan@example.com", "com.discord");
        String token = discordSignIn();
        // a new player: chooses the login name, then signs out
        Activity login = Launcher.next();
        ((EditText) login.findViewById(R.id.login_edittext)).setText("Player");
        Launcher.click(login.findViewById(R.id.login_create_button));
        Launcher.next();
        SessionManager.getInstance().saveSession(null);

        assertEquals(token, discordSignIn());
        assertMainMenuOfPlayer();
        assertEquals(token, GameServers.last("api/auth/discord").body.getString("tokenAuth"));
    }

    /** Signs in with Discord from the sign-in buttons; returns the Discord token the app got. */
    private static String discordSignIn() throws Exception {
        Activity auth = openAuth();
        Launcher.click(auth.findViewById(R.id.button_discord));
        Launcher.next();
        Launcher.next();
        Uri deepLink = Launcher.browse();
        Launcher.openLink(deepLink);
        Launcher.next();
        return deepLink.getSchemeSpecificPart();
    }

    /** Google: Sign-In hands back the account with an id token for the app's server. */
    @Test
    public void google() throws Exception {
        server.Account player = GameServers.addAccount("Player");
        addDeviceAccount("ivan@example.com", "com.google");
        Activity auth = openAuth();
        Launcher.click(auth.findViewById(R.id.button_google));
        Activity google = Launcher.next();

        Instrumentation.ActivityResult result = Launcher.service(google);
        GoogleSignInAccount account = result.getResultData().getParcelableExtra("googleSignInAccount");
        player.google = account.c;
        Launcher.handBack(google, result);

        assertMainMenuOfPlayer();
        assertEquals(account.c, GameServers.last("api/auth/google").body.getString("tokenAuth"));
    }

    /** A sign-in the service refuses (no VK account on the device): told, and back to the sign-in buttons. */
    @Test
    public void refusedSignInReturnsToTheButtons() throws Exception {
        Activity auth = openAuth();
        Launcher.click(auth.findViewById(R.id.button_vk));
        Activity vk = Launcher.next();
        Launcher.handBack(vk, Launcher.service(vk));

        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
        assertEquals("Ошибка авторизации через VK", ShadowToast.getTextOfLatestToast());
        assertNull(GameServers.last("api/auth/vk"));
    }

    private static Activity openAuth() {
        Launcher.launch();
        return Launcher.next();
    }

    private static void assertMainMenuOfPlayer() throws Exception {
        Activity main = Launcher.next();
        assertEquals(MainMenuActivity.class, main.getClass());
        Launcher.await(() -> main.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE);
        assertEquals("Player", ((TextView) main.findViewById(R.id.main_user_login)).getText().toString());
        assertEquals(SessionManager.getInstance().sessionToken, PrefsStore.getInstance().getString("sessionToken"));
        assertEquals(SessionManager.getInstance().sessionToken, GameServers.last("api/login").body.getString("token"));
    }

    private static void addDeviceAccount(String name, String type) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, type));
    }
}
