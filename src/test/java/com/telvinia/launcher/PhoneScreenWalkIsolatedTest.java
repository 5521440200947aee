package com.telvinia.launcher;

import static com.telvinia.launcher.Launcher.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.AccountMenuActivity;
import com.telvinia.launcher.activities.CharacterSelectorMenuActivity;
import com.telvinia.launcher.activities.DonateMenuActivity;
import com.telvinia.launcher.activities.LoginMenuActivity;
import com.telvinia.launcher.activities.MainMenuActivity;
import com.telvinia.launcher.activities.PermissionsMenuActivity;
import com.telvinia.launcher.activities.ServerSelectorMenuActivity;
import com.telvinia.launcher.activities.SettingsMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.GameServers;

/**
 * A new user on a phone of 360 by 740 dp, held in landscape as the screens ask, goes from the
 * first screen by touches on the screen (sent to the window at the middle of each control, so a
 * control covered by another, 0 px or off the screen is not reached): sign-in, the main menu, the
 * settings' tabs, the donate and account halves of the shop button, the server list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w740dp-h360dp-land")
public class PhoneScreenWalkIsolatedTest {

    @After
    public void stopServer() {
        GameServers.stop();
    }

    @Test
    public void aNewUserReachesEachScreenByTouch() throws Exception {
        Launcher.start();
        Launcher.launch();
        tap(next(), R.id.button_guest, 0.5f);
        next();
        Activity login = screen(LoginMenuActivity.class);
        tap(login, R.id.login_edittext, 0.5f);
        ((EditText) login.findViewById(R.id.login_edittext)).setText("NewPlayer");
        tap(login, R.id.login_create_button, 0.5f);
        Activity permissions = screen(PermissionsMenuActivity.class);
        tap(permissions, R.id.login_allow_button, 0.5f);
        Launcher.answerPermissions(permissions, true);
        tap(permissions, R.id.login_allow_button, 0.5f);
        Launcher.answerPermissions(permissions, true);
        Activity main = screen(MainMenuActivity.class);
        Launcher.await(() -> main.findViewById(R.id.spin_kit).getVisibility() != View.VISIBLE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;

        tap(main, R.id.settings_button, 0.5f);
        Activity settings = screen(SettingsMenuActivity.class);
        tap(settings, R.id.menu_graphics_tab, 0.5f);
        assertTrue(settings.findViewById(R.id.graphics_settings_scroll).isShown());
        tap(settings, R.id.menu_sound_tab, 0.5f);
        assertTrue(settings.findViewById(R.id.sound_settings_scroll).isShown());
        tap(settings, R.id.menu_account_tab, 0.5f);
        tap(settings, R.id.settings_back_button, 0.5f);
        assertTrue(settings.isFinishing());

        tap(main, R.id.left_menu_button, 0.25f);
        screen(DonateMenuActivity.class);
        tap(main, R.id.left_menu_button, 0.75f);
        screen(AccountMenuActivity.class);
        tap(main, R.id.right_back, 0.5f);
        Activity serverList = screen(ServerSelectorMenuActivity.class);
        ViewGroup servers = serverList.findViewById(R.id.server_slots_layout);
        tap(serverList, servers.getChildAt(1).findViewById(R.id.server_slot_back), 0.5f);
        screen(CharacterSelectorMenuActivity.class);
    }

    /** The screen the last touch started, which must be of that class; its controls on the screen. */
    private static Activity screen(Class<? extends Activity> expected) {
        Activity screen = next();
        assertEquals(expected, screen.getClass());
        onScreen(screen, screen.getWindow().getDecorView());
        return screen;
    }

    /** Every control shown outside a scrolled list has a size and lies within the window. */
    private static void onScreen(Activity screen, View view) {
        if (!view.isShown()) return;
        if (view.isClickable()) within(screen, view);
        if (view instanceof ViewGroup && !(view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onScreen(screen, ((ViewGroup) view).getChildAt(i));
        }
    }

    private static int[] within(Activity screen, View control) {
        View window = screen.getWindow().getDecorView();
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        return at;
    }

    private static void tap(Activity screen, int id, float across) {
        tap(screen, screen.findViewById(id), across);
    }

    /** A finger put down and lifted on the screen, at that fraction of the control's width and the middle of its height. */
    private static void tap(Activity screen, View control, float across) {
        int[] at = within(screen, control);
        Launcher.touch(screen.getWindow().getDecorView(), at[0] + control.getWidth() * across, at[1] + control.getHeight() / 2f);
    }
}
