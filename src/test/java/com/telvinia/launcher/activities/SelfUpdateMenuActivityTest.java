package com.telvinia.launcher.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateMenuActivityTest {

    /** A newer client on the CDN; the launcher started and its version check run, the update screen open. */
    private static SelfUpdateMenuActivity update(byte[] apk) throws Exception {
        Launcher.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        GameServers.release.clientVersion = "1.59-grand-1.59";
        GameServers.release.apkName = "grand-1.59.apk";
        GameServers.release.apk = apk;
        InitMenuActivity init = Launcher.open(InitMenuActivity.class);
        Launcher.await(() -> shadowOf(init).peekNextStartedActivity() != null);
        return Launcher.next(init, SelfUpdateMenuActivity.class);
    }

    /** Where the update screen keeps the APK. */
    private static File apkFile() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data/grand-1.59.apk");
    }

    private static ShadowActivity.IntentForResult install(SelfUpdateMenuActivity update) {
        Launcher.await(() -> shadowOf(update).peekNextStartedActivityForResult() != null);
        return shadowOf(update).getNextStartedActivityForResult();
    }

    @Test
    public void aNewClientIsDownloadedFromTheCdnAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[300_000];
        Arrays.fill(apk, (byte) 7);
        SelfUpdateMenuActivity update = update(apk);
        assertEquals("Текущая версия: 1.58-grand-1.58\nНовая версия: 1.59-grand-1.59", update.versionInfoTextView.getText().toString());

        ShadowActivity.IntentForResult install = install(update);
        assertEquals(304, install.requestCode);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.intent.getAction());
        assertEquals("com.telvinia.cr.provider", install.intent.getData().getAuthority());
        // the provider's external_files root is the app's external files folder
        assertEquals("/external_files/data/grand-1.59.apk", install.intent.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
        assertEquals(100, update.downloadProgressBar.getProgress());
        assertEquals("1.58-grand-1.58", Launcher.event("end_downloading_client_update").getString("version"));
    }

    @Test
    public void anApkAlreadyThereIsInstalledOnlyWithTheCdnsHash() throws Exception {
        byte[] apk = "the new client".getBytes(StandardCharsets.UTF_8);
        apkFile().getParentFile().mkdirs();
        Files.write(apkFile().toPath(), "an older download".getBytes(StandardCharsets.UTF_8));
        SelfUpdateMenuActivity update = update(apk);
        install(update);
        assertNotNull(GameServers.last("cdn/android/grand-1.59.apk"));
        assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));

        SelfUpdateMenuActivity again = Launcher.open(SelfUpdateMenuActivity.class);
        assertEquals(304, install(again).requestCode);
        assertEquals(1, GameServers.calls().stream().filter(call -> call.path.equals("cdn/android/grand-1.59.apk")).count());
    }

    @Test
    public void aCancelledInstallIsToldAndTheUpdateScreenComesBack() throws Exception {
        SelfUpdateMenuActivity update = update(new byte[1000]);
        ShadowActivity.IntentForResult install = install(update);

        shadowOf(update).receiveResult(install.intent, Activity.RESULT_CANCELED, null);
        Launcher.idle();
        assertEquals("Установка приложения отменена. Обратитесь за помощью к технической поддержке", ShadowToast.getTextOfLatestToast());
        assertEquals("cancel", Launcher.event("error_client_update").getString("reason"));
        assertEquals(SelfUpdateMenuActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }
}
