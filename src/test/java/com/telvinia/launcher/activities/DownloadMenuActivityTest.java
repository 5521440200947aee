package com.telvinia.launcher.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.telvinia.cr.GrandGame;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class DownloadMenuActivityTest {

    /** A player who chose a character on the second server and a spawn, as the spawn screen leaves them. */
    private static Account spawned() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        int id = Launcher.character(account, 2, "Ivan_Petrov", 0).getInt("id");
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        SessionManager.getInstance().selectedServer = 1;
        SessionManager.getInstance().previousServer = id;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device with 400 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        return account;
    }

    /** The download screen opened, its GL surface created by a device with this GPU, run until it starts the game. */
    private static DownloadMenuActivity download(String gpu) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        DownloadMenuActivity screen = Launcher.open(DownloadMenuActivity.class);
        Launcher.surfaceCreated(screen, gpu);
        Launcher.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    private static long archivesFetched() {
        return GameServers.calls().stream().filter(call -> call.path.endsWith(".p")).count();
    }

    @Test
    public void theGameFilesAreFetchedAndUnpackedAndOnlyChangedOnesAgain() throws Exception {
        spawned();
        byte[] settings = "gravity=1\n".getBytes(StandardCharsets.UTF_8);
        GameServers.release.putFile("", "gta3.img", new byte[40_000], false);
        GameServers.release.putFile("data/cars", "car.dxt.txd", "adreno car".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("data/cars", "car.etc.txd", "mali car".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("data", "settings.cfg", settings, false);

        DownloadMenuActivity screen = download("Adreno (TM) 640");
        File root = screen.getExternalFilesDir("");
        assertArrayEquals(new byte[40_000], Files.readAllBytes(new File(root, "gta3.img").toPath()));
        assertArrayEquals("adreno car".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(root, "data/cars/car.dxt.txd").toPath()));
        assertFalse(new File(root, "data/cars/car.etc.txd").exists());
        assertFalse(new File(root, "gta3.img.p").exists());
        assertEquals("100%", screen.downloadProgressTextView.getText().toString());
        assertEquals(3, archivesFetched());

        download("Adreno (TM) 640");
        assertEquals(3, archivesFetched());

        GameServers.release.putFile("data", "settings.cfg", "gravity=2\n".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.gameVersion = "2";
        download("Adreno (TM) 640");
        assertEquals(4, archivesFetched());
        assertEquals("gravity=2\n", new String(Files.readAllBytes(new File(root, "data/settings.cfg").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void afterTheDownloadTheGameStartsOnTheChosenServer() throws Exception {
        Account account = spawned();
        GameServers.release.putFile("", "gta3.img", new byte[100], false);
        DownloadMenuActivity screen = download("Mali-G76");
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(GrandGame.class.getName(), game.getComponent().getClassName());
        assertEquals("connect", account.presence);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EngineCalls.clear();
        Robolectric.buildActivity(GrandGame.class, game).setup();
        assertArrayEquals("127.0.0.1".getBytes(StandardCharsets.US_ASCII), (byte[]) EngineCalls.last("setClientIp").args[0]);
        assertEquals(7778, EngineCalls.last("setClientPort").args[0]);
    }
}
