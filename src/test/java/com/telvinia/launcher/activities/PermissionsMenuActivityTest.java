/*
 * Walks the permissions screen through its two requests, storage and then microphone. The allow
 * button starts each request, and the Launcher helper answers it. setUp signs a player in and
 * tearDown stops the fake servers. The tests read the last requested permission, the page texts,
 * toasts and the next activity to see where each answer leads.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class PermissionsMenuActivityTest {

    @Before
    public void setUp() throws Exception {
        Launcher.start();
        Launcher.signIn("Player");
    }

    @After
    public void tearDown() {
        GameServers.stop();
    }

    /** Storage first, then the microphone, then on to the main menu. */
    @Test
    public void grantsStorageThenMicrophone() {
        PermissionsMenuActivity screen = Launcher.open(PermissionsMenuActivity.class);

        Launcher.click(screen.findViewById(R.id.login_allow_button));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, requested(screen));
        Launcher.answerPermissions(screen, true);
        // With storage granted, the header switches to the microphone request and the page counter
        // reads 3.
        assertEquals("РАЗРЕШИТЕ ДОСТУП К МИКРОФОНУ", ((TextView) screen.findViewById(R.id.allow_permission_header)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.permission_page)).getText().toString());

        Launcher.click(screen.findViewById(R.id.login_allow_button));
        assertEquals(Manifest.permission.RECORD_AUDIO, requested(screen));
        Launcher.answerPermissions(screen, true);

        // With both granted, the next activity is the main menu, and both permissions show as
        // granted.
        assertEquals(MainMenuActivity.class, Launcher.next().getClass());
        assertEquals(PackageManager.PERMISSION_GRANTED, screen.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(PackageManager.PERMISSION_GRANTED, screen.checkSelfPermission(Manifest.permission.RECORD_AUDIO));
    }

    /**
     * Storage refused: told, and asked again on the next tap. The microphone refused: told, and the
     * screen still goes on, here back to the screen that asked for it.
     */
    @Test
    public void refusalsAreToldAndTheScreenGoesOn() {
        // The extra makes the screen finish after its last request, so isFinishing is checked at
        // the end instead of a next activity.
        Intent intent = new Intent().putExtra("isReturnToPreviousActivity", true);
        PermissionsMenuActivity screen = Launcher.open(PermissionsMenuActivity.class, intent);

        Launcher.click(screen.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(screen, false);
        // A refused storage request leaves the page where it was and shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Сбой при получении прав на загрузку файлов игры."));
        Launcher.click(screen.findViewById(R.id.login_allow_button));
        // The refusal did not move the page on, so the next tap asks for storage again.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, requested(screen));
        Launcher.answerPermissions(screen, true);

        Launcher.click(screen.findViewById(R.id.login_allow_button));
        Launcher.answerPermissions(screen, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("В доступе к микрофону отказано."));
        // The refused microphone still ends the screen, as the extra requests.
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the first permission in the activity's most recent request; the tests ask for one
     * permission at a time.
     */
    private static String requested(Activity screen) {
        return shadowOf(screen).getLastRequestedPermission().requestedPermissions[0];
    }
}
