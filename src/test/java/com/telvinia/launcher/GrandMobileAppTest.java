/*
 * Checks what the application does at start under Robolectric. It registers itself as the static
 * instance, reports the device model, version name and a created log folder to the engine,
 * registers the download notification channel, and leaves the preference store readable and
 * writable.
 */
package com.telvinia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import app.launcher.tasks.PrefsStore;

import engine.EngineCalls;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrandMobileAppTest {

    @Test
    public void startsAsAndroidStartsIt() {
        GrandMobileApp app = (GrandMobileApp) RuntimeEnvironment.getApplication();
        assertSame(app, GrandMobileApp.instance);

        assertEquals(android.os.Build.MODEL, deviceInfo("MODEL"));
        assertEquals("1.58-grand-1.58", EngineCalls.last("setVersionName").args[0]);
        String dumps = (String) EngineCalls.last("setDumpFolderPath").args[0];
        assertEquals(app.getExternalFilesDir("logs").getAbsolutePath(), dumps);
        assertTrue(new File(dumps).isDirectory());

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("channel_download"));

        PrefsStore.getInstance().putString("sessionToken", "abc");
        assertEquals("abc", PrefsStore.getInstance().getString("sessionToken"));
    }

    private static Object deviceInfo(String key) {
        for (EngineCalls.Call call : EngineCalls.all()) {
            // The first matching call wins, and with none the result is null, which fails the
            // comparison with the model.
            if (call.name.equals("addDeviceInfo") && call.args[0].equals(key)) return call.args[1];
        }
        return null;
    }
}
