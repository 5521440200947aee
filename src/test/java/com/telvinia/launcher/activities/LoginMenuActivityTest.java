/*
 * Tests the account-name screen a new guest reaches after the first sign-in. setUp launches the
 * app through the Launcher helper, taps the guest button on the auth screen, passes one more
 * screen and keeps the third as login. tearDown stops the fake GameServers after each test. The
 * screen sends the chosen name to the server, then either moves on to permissions or shows the
 * refusal and stays open.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

/** A new user's account name, chosen after the first sign-in (here as a guest). */
@RunWith(RobolectricTestRunner.class)
public class LoginMenuActivityTest {

    /**
     * The name-entry activity reached in setUp, used by both tests.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        Launcher.start();
        Launcher.launch();
        Activity auth = Launcher.next();
        Launcher.click(auth.findViewById(R.id.button_guest));
        // The screen between sign-in and name entry is passed over unchecked.
        Launcher.next();
        login = Launcher.next();
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** The name is registered, the sign-up reported, and the user asked for permissions next. */
    @Test
    public void registersTheAccountName() throws Exception {
        ((EditText) login.findViewById(R.id.login_edittext)).setText("NewPlayer");
        Launcher.click(login.findViewById(R.id.login_create_button));

        assertEquals(PermissionsMenuActivity.class, Launcher.next().getClass());
        // The guest's account is the only one on the fake server, so the first entry is it.
        assertEquals("NewPlayer", GameServers.accounts.values().iterator().next().login);
        assertEquals("GUEST", Launcher.event("register_account").getString("auth_type"));
    }

    /** A name the server refuses (another player's) is explained, and the user stays to choose again. */
    @Test
    public void takenNameIsExplained() throws Exception {
        GameServers.addAccount("Taken");
        // Requests are counted before the tap, so the wait below sees the register call itself.
        int requests = GameServers.calls().size();
        ((EditText) login.findViewById(R.id.login_edittext)).setText("taken");
        Launcher.click(login.findViewById(R.id.login_create_button));

        Launcher.await(() -> GameServers.calls().size() > requests && ShadowToast.shownToastCount() > 0);
        assertEquals("Имя аккаунта уже используется другим игроком\n(login , register)", ShadowToast.getTextOfLatestToast());
        // No activity is started, and the screen stays open for another try.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
