/*
 * Tests the launcher's first screen for an account that is already signed up. With only the stored
 * session token left, a start checks the token, logs in and reaches the main menu without
 * refreshing the token. After the start, the push token is sent and then saved as sent, and a new
 * token only replaces the saved one once the server accepts it. Each test starts the server afresh
 * through Launcher.start and stops it after.
 */
package com.telvinia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.launcher.FcmTokenListener;
import app.launcher.tasks.PrefsStore;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.MainMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class InitMenuActivityTest {

    @Before
    public void setUp() throws Exception {
        Launcher.start();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** With a session stored on an earlier day the user is let in without signing in. */
    @Test
    public void storedSessionReachesTheMainMenu() throws Exception {
        Account account = Launcher.signUp("Returning");
        // The donation balance set on the server comes back on the main menu as "2 500", grouped
        // with a space.
        account.donate = 2500;
        String token = PrefsStore.getInstance().getString("sessionToken");
        // A new process: only what was stored is left
        SessionManager.instance = null;

        Launcher.launch();
        Activity main = Launcher.next();

        assertEquals(MainMenuActivity.class, main.getClass());
        // The spinner hides once the account has loaded, so the texts are read only after that.
        Launcher.await(() -> main.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE);
        assertEquals("Returning", ((TextView) main.findViewById(R.id.main_user_login)).getText().toString());
        assertEquals("2 500", ((TextView) main.findViewById(R.id.grand_coins)).getText().toString());
        assertEquals(token, GameServers.last("api/token_check").body.getString("token"));
        assertEquals(token, GameServers.last("api/login").body.getString("token"));
        // A valid stored token is used as it is, with no refresh request.
        assertNull(GameServers.last("api/refreshtoken"));
    }

    /** The start sends the push token; a new one sent while the network is down isn't kept as sent, so a later start sends it. */
    @Test
    public void thePushTokenIsKeptOnceTheServerTakesIt() throws Exception {
        Account account = Launcher.signUp("Returning");
        SessionManager.instance = null;
        Launcher.launch();
        Launcher.next();
        // The token is saved only after the server has answered, so the test waits for that.
        Launcher.await(() -> PrefsStore.getInstance().prefs.getString("fcm_token", null) != null);
        assertEquals(FirebaseMessaging.store.token(), account.fcmToken);
        assertEquals(account.fcmToken, PrefsStore.getInstance().prefs.getString("fcm_token", null));

        GameServers.stop();
        FcmTokenListener.INSTANCE.onComplete(Tasks.forResult("new-push-token"));
        // The network error toast shows that the send failed, and only after it does the saved
        // token get checked.
        Launcher.await(() -> "Ошибка сети #1: проверьте интернет соединение".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(account.fcmToken, PrefsStore.getInstance().prefs.getString("fcm_token", null));
    }
}
