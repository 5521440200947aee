package app.network.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.provider.Settings;

import app.launcher.tasks.PrefsStore;

import com.telvinia.cr.R;
import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.activities.AuthMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

/**
 * The server's error codes every request shares, and a failed connection: each tells the user and
 * brings the launcher back to a state it can go on from.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorHandlerTest {

    @Before
    public void setUp() throws Exception {
        Launcher.start();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** "token": the stored session is no longer valid (the server forgot it): sign in again. */
    @Test
    public void tokenCodeDropsTheSessionAndAsksToSignIn() throws Exception {
        Launcher.signUp("Forgotten");
        // The server starts anew, its sessions gone; the app's process too
        GameServers.start();
        GameServers.pointHosts();
        SessionManager.instance = null;

        Launcher.launch();

        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
        assertEquals("Необходима повторная авторизация!", ShadowToast.getTextOfLatestToast());
        assertNull(PrefsStore.getInstance().getString("sessionToken"));
    }

    /** "whitelist": the account isn't let in: the session is dropped and the user signs in anew. */
    @Test
    public void whitelistCodeDropsTheSession() throws Exception {
        Launcher.signUp("Outsider");
        GameServers.whitelist = Set.of();
        SessionManager.instance = null;

        Launcher.launch();

        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
        assertEquals("Ошибка доступа (в запросе отказано)", ShadowToast.getTextOfLatestToast());
        assertNull(PrefsStore.getInstance().getString("sessionToken"));
    }

    /** "body": a request the server can't read (a device that hides its id): message, then start over. */
    @Test
    public void bodyCodeShowsTheMessageAndStartsOver() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Launcher.launch();
        Activity auth = Launcher.next();

        Launcher.click(auth.findViewById(R.id.button_guest));
        Launcher.next();

        assertEquals(InitMenuActivity.class, Launcher.next().getClass());
        assertEquals("Неверные параметры запроса\n(body , guest_auth)", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
    }

    /** A page the server doesn't have (404): told with its address, and tried again from the start. */
    @Test
    public void missingPageIsToldWithItsAddress() throws Exception {
        PrefsStore.getInstance().putString("server_host", GameServers.url + "/v0");

        Launcher.launch();
        Launcher.await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("Ошибка сети: запрошенная страница не найдена. Сообщите техподдержке\n" + GameServers.url
                + "/v0/api/launcher/cdn", ShadowToast.getTextOfLatestToast());
        GameServers.pointHosts();
        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
    }

    /** No connection: the user is told to check it, and the launcher tries again until it gets through. */
    @Test
    public void failedConnectionIsToldAndRetried() throws Exception {
        GameServers.stop();

        Launcher.launch();
        Launcher.await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("Ошибка сети #1: проверьте интернет соединение", ShadowToast.getTextOfLatestToast());
        GameServers.start();
        GameServers.pointHosts();
        assertEquals(AuthMenuActivity.class, Launcher.next().getClass());
    }
}
