/*
 * Runs the download screen against the fake CDN in GameServers. spawned() prepares a signed-in
 * player with a chosen server and character, storage permission and 400 MB free. download() opens
 * the screen, creates its GL surface with a given GPU name and waits until it starts the next
 * activity. The tests then read the unpacked files under getExternalFilesDir(""), count archive
 * requests to see what was fetched again, and follow the game intent into GrandGame. Each re-run
 * that expects new files also bumps GameServers.release.gameVersion.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.util.Pair;
import android.view.View;

import app.api.requests.CdnUrlRequest;
import app.launcher.LauncherManager;
import app.ui.util.GrandWorkUtils;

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
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class DownloadMenuActivityTest {

    /** A player who chose a character on the second server and a spawn, as the spawn screen leaves them. */
    private static Account spawned() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // Server 2 in Launcher.character matches selectedServer = 1 below, the zero-based index of
        // the second server.
        int id = Launcher.character(account, 2, "Ivan_Petrov", 0).getInt("id");
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        // Waits for the main menu to finish loading, as the selector tests do, before setting the
        // session fields by hand.
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        SessionManager.getInstance().selectedServer = 1;
        SessionManager.getInstance().selectedCharacterId = id;
        // Granted up front; without it the download screen sends the player to the permissions
        // screen instead, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device with 400 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        return account;
    }

    /** The download screen opened, its GL surface created by a device with this GPU, run until it starts the game. */
    private static DownloadMenuActivity download(String gpu) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above drains earlier intents, so the wait below only ends on one this screen
        // starts.
        DownloadMenuActivity screen = Launcher.open(DownloadMenuActivity.class);
        // The GPU string picks the texture variant: with an Adreno name the .dxt file arrives and
        // the .etc one does not.
        Launcher.surfaceCreated(screen, gpu);
        Launcher.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /**
     * Archive requests end in ".p", one per fetched file, so this count shows how many files came
     * from the CDN.
     */
    private static long archivesFetched() {
        return GameServers.calls().stream().filter(call -> call.path.endsWith(".p")).count();
    }

    @Test
    public void theGameFilesAreFetchedAndUnpackedAndOnlyChangedOnesAgain() throws Exception {
        spawned();
        byte[] settings = "gravity=1\n".getBytes(StandardCharsets.UTF_8);
        // The empty directory puts gta3.img at the root of the files directory.
        GameServers.release.putFile("", "gta3.img", new byte[40_000], false);
        GameServers.release.putFile("data/cars", "car.dxt.txd", "adreno car".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("data/cars", "car.etc.txd", "mali car".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("data", "settings.cfg", settings, false);

        DownloadMenuActivity screen = download("Adreno (TM) 640");
        File root = screen.getExternalFilesDir("");
        assertArrayEquals(new byte[40_000], Files.readAllBytes(new File(root, "gta3.img").toPath()));
        assertArrayEquals("adreno car".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(root, "data/cars/car.dxt.txd").toPath()));
        // Only the variant for this GPU is kept; the ETC texture is never written.
        assertFalse(new File(root, "data/cars/car.etc.txd").exists());
        // The downloaded archive is removed once it is unpacked.
        assertFalse(new File(root, "gta3.img.p").exists());
        assertEquals("100%", screen.downloadProgressTextView.getText().toString());
        // Three archives: gta3.img, the DXT texture and settings.cfg.
        assertEquals(3, archivesFetched());

        download("Adreno (TM) 640");
        // Same game version and same files, so the second run fetches nothing.
        assertEquals(3, archivesFetched());

        GameServers.release.putFile("data", "settings.cfg", "gravity=2\n".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.gameVersion = "2";
        download("Adreno (TM) 640");
        // Only settings.cfg changed, so the count grows by one, from 3 to 4.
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
        // The fake server records the player's presence as connecting once the game is launched.
        assertEquals("connect", account.presence);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EngineCalls.clear();
        // Building GrandGame from the intent the download screen sent shows which server address
        // reaches the engine.
        Robolectric.buildActivity(GrandGame.class, game).setup();
        assertArrayEquals("127.0.0.1".getBytes(StandardCharsets.US_ASCII), (byte[]) EngineCalls.last("setClientIp").args[0]);
        assertEquals(7778, EngineCalls.last("setClientPort").args[0]);
    }

    /**
     * Reads a whole file as UTF-8 text.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void filesTheGameWritesAreFetchedOnlyWhenMissingAndItsForcedCopiesReplaceThem() throws Exception {
        spawned();
        // The game itself writes these files, so the screen fetches them only when they are
        // absent, whether at the root or in a subdirectory.
        GameServers.release.putFile("", "settings.ini", "fps=30\n".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.putFile("data/samp", "binder.ini", "bind=1\n".getBytes(StandardCharsets.UTF_8), false);
        File settings = new File(download("Adreno (TM) 640").getExternalFilesDir(""), "settings.ini");
        assertEquals("fps=30\n", read(settings));
        assertEquals("bind=1\n", read(new File(settings.getParentFile(), "data/samp/binder.ini")));

        // the player's own setting stays when the CDN's copy changes
        Files.write(settings.toPath(), "fps=60\n".getBytes(StandardCharsets.UTF_8));
        GameServers.release.putFile("", "settings.ini", "fps=20\n".getBytes(StandardCharsets.UTF_8), false);
        // The version bump makes the screen check the files again, yet settings.ini already
        // exists, so the player's fps=60 outlasts the CDN's fps=20.
        GameServers.release.gameVersion = "2";
        download("Adreno (TM) 640");
        assertEquals("fps=60\n", read(settings));

        // a forced copy with a new timestamp replaces it once
        GameServers.release.putFile(".force", "settings.ini.force", "fps=25\n".getBytes(StandardCharsets.UTF_8), false);
        // The .force directory holds the replacement copy and a timestamp; a new timestamp lets
        // the forced copy overwrite settings.ini once.
        GameServers.release.putFile(".force", ".new_timestamp", "2\n".getBytes(StandardCharsets.UTF_8), false);
        GameServers.release.gameVersion = "3";
        download("Adreno (TM) 640");
        assertEquals("fps=25\n", read(settings));
    }

    @Test
    public void aTestersDevBuildFetchesTheDevFiles() throws Exception {
        Account account = spawned();
        // Both the tester flag and useDevVersion are set before the dev CDN address is asked for.
        account.tester = true;
        LauncherManager.useDevVersion = true;
        LauncherManager.devCdnUrl = null;
        // Requests the CDN url with useDevCdn set and stores the answer in devCdnUrl; the answer
        // arrives asynchronously, hence the wait below.
        GrandWorkUtils.createPacket(CdnUrlRequest.class).executeWithPairs(url -> LauncherManager.devCdnUrl = (String) url, new Pair<>("useDevCdn", true));
        Launcher.await(() -> LauncherManager.devCdnUrl != null);
        GameServers.release.putFile("", "gta3.img", "release".getBytes(StandardCharsets.UTF_8), false);
        // Release and dev carry different contents under the same name, so the file read below
        // shows which CDN was used.
        GameServers.dev.putFile("", "gta3.img", "dev".getBytes(StandardCharsets.UTF_8), false);

        File root = download("Adreno (TM) 640").getExternalFilesDir("");
        assertEquals("dev", read(new File(root, "gta3.img")));
        // The release file list is never requested on the dev build.
        assertNull(GameServers.last("cdn/android/files/files.json"));
    }

    @Test
    public void withoutRoomTheDownloadWaitsAndSaysHowMuchToFree() throws Exception {
        spawned();
        GameServers.release.putFile("", "gta3.img", new byte[100_000], false);
        // 40 KB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 10, 10);
        DownloadMenuActivity screen = Launcher.open(DownloadMenuActivity.class);
        Launcher.surfaceCreated(screen, "Adreno (TM) 640");
        Launcher.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Недостаточно места для обновления! Необходимо освободить: "));
        // Nothing is fetched while space is short.
        assertEquals(0, archivesFetched());

        // Once space is back, the same screen carries on by itself without being reopened.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200_000, 100_000, 100_000);
        Launcher.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(new File(screen.getExternalFilesDir(""), "gta3.img").exists());
    }

    @Test
    public void withoutStorageAccessThePermissionsScreenComesFirst() throws Exception {
        spawned();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Earlier intents are drained above, so the next one read is this screen's own redirect.
        DownloadMenuActivity screen = Launcher.open(DownloadMenuActivity.class);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PermissionsMenuActivity.class.getName(), next.getComponent().getClassName());
        // The extra asks the permissions screen to come back here afterwards.
        assertTrue(next.getBooleanExtra("isReturnToPreviousActivity", false));
        // The redirect happens before any file list is requested.
        assertNull(GameServers.last("cdn/android/files/files.json"));
    }
}
