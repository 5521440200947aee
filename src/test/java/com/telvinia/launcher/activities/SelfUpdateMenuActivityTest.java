package com.telvinia.launcher.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.Launcher;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateMenuActivityTest {

    @Test
    public void aNewClientIsDownloadedFromTheCdnAndHandedToTheInstaller() throws Exception {
        Launcher.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        byte[] apk = new byte[300_000];
        Arrays.fill(apk, (byte) 7);
        GameServers.release.clientVersion = "1.59-grand-1.59";
        GameServers.release.apkName = "grand-1.59.apk";
        GameServers.release.apk = apk;

        InitMenuActivity init = Launcher.open(InitMenuActivity.class);
        Launcher.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        SelfUpdateMenuActivity update = Launcher.next(init, SelfUpdateMenuActivity.class);
        assertEquals("Текущая версия: 1.58-grand-1.58\nНовая версия: 1.59-grand-1.59", update.versionInfoTextView.getText().toString());
        Launcher.await(() -> shadowOf(update).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult install = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(304, install.requestCode);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.intent.getAction());
        assertEquals("com.telvinia.cr.provider", install.intent.getData().getAuthority());
        // the provider's external_files root is the app's external files folder
        assertEquals("/external_files/data/grand-1.59.apk", install.intent.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getExternalFilesDir(null), "data/grand-1.59.apk").toPath()));
        assertEquals(100, update.downloadProgressBar.getProgress());
        assertEquals("1.58-grand-1.58", Launcher.event("end_downloading_client_update").getString("version"));
    }
}
