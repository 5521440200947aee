/*
 * Checks the session token's renewal rule. A token that expires within the hour makes checkSession
 * call api/refreshtoken first with the old token and the device id. The renewed token reaches the
 * callback and is saved in PrefsStore, and a long-lived token is handed out with no call.
 */
package com.telvinia.launcher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.launcher.tasks.PrefsStore;

import com.telvinia.launcher.Launcher;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /**
     * A one-element array, so the callback lambda can hand the token out to the test.
     */
    private final String[] checked = new String[1];

    @Before
    public void setUp() throws Exception {
        Launcher.start();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** A token that expires within the hour is renewed before the request that needs it goes out. */
    @Test
    public void tokenExpiringWithinTheHourIsRefreshedFirst() throws Exception {
        // 59 × 60 = 3,540 s, just under the hour, so the token issued at sign-up is due for
        // renewal.
        GameServers.tokenLifetime = 59 * 60;
        Launcher.signUp("Soon");
        SessionManager session = SessionManager.getInstance();
        String old = session.sessionToken;
        // Tokens issued from here on, including the renewed one, last 30 days (2,592,000 s).
        GameServers.tokenLifetime = 30L * 24 * 3600;

        session.checkSession(token -> checked[0] = token);
        Launcher.await(() -> checked[0] != null);

        GameServers.Call refresh = GameServers.last("api/refreshtoken");
        assertEquals(old, refresh.body.getString("token"));
        assertEquals(session.getDeviceId(), refresh.body.getString("device"));
        assertNotEquals(old, checked[0]);
        assertEquals(session.sessionToken, checked[0]);
        // The renewed token is also saved in prefs under sessionToken.
        assertEquals(session.sessionToken, PrefsStore.getInstance().getString("sessionToken"));
        List<GameServers.Call> calls = GameServers.calls();

        // The renewed token has a month left: it goes out as it is
        checked[0] = null;
        // A month-long token reaches the callback before the call returns, and the call count is
        // unchanged.
        session.checkSession(token -> checked[0] = token);
        assertEquals(session.sessionToken, checked[0]);
        assertEquals(calls.size(), GameServers.calls().size());
    }
}
