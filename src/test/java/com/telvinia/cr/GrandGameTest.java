/*
 * Launches the GrandGame activity under Robolectric and checks what it hands to the engine through
 * the recorded EngineCalls. It covers the server address taken from the intent extras, the storage
 * paths passed as app-local values, the activity's registration in the NvUtil and
 * NvEventQueueActivity singletons, and the window's cutout mode driven by the use_fullscreen
 * preference. EngineCalls is cleared before a launch so that last() and all() see only that
 * launch's calls.
 */
package com.telvinia.cr;

import static android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
import static android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Environment;

import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import app.launcher.tasks.PrefsStore;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GrandGameTest {

    @Test
    public void startsWithTheServerItWasGiven() {
        // External storage is reported as mounted before launch, since the assertions below expect
        // a storage root built from getExternalFilesDir(null).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EngineCalls.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrandGame.class)
                .putExtra("ip", "127.0.0.1").putExtra("port", 7100);
        GrandGame game = Robolectric.buildActivity(GrandGame.class, intent).setup().get();

        // The IP reaches the engine as raw bytes, so the check compares byte arrays rather than
        // strings.
        assertArrayEquals("127.0.0.1".getBytes(), (byte[]) EngineCalls.last("setClientIp").args[0]);
        assertEquals(7100, EngineCalls.last("setClientPort").args[0]);
        assertEquals(game.storageRoot, storageValue("STORAGE_ROOT"));
        // The storage root is the external files directory's absolute path with a trailing slash
        // added.
        assertEquals(game.getExternalFilesDir(null).getAbsolutePath() + "/", game.storageRoot);
        assertEquals(game.storageRootBase, storageValue("STORAGE_ROOT_BASE"));
        assertSame(game, NvUtil.getInstance().getActivity());
        assertSame(game, NvEventQueueActivity.getInstance());
    }

    @Test
    public void withoutAnAddressTheEngineGetsNone() {
        EngineCalls.clear();
        // Only create() runs here, and there is no ip extra: the engine still receives setClientIp
        // with a null argument, while setClientPort is never called even though a port was given.
        Robolectric.buildActivity(GrandGame.class, new Intent().putExtra("port", 7100)).create();

        assertNull(EngineCalls.last("setClientIp").args[0]);
        assertNull(EngineCalls.last("setClientPort"));
    }

    @Test
    public void theBorderlessScreenSettingLaysTheWindowOutIntoTheCutout() {
        // The first launch sees the preference unset and keeps the default cutout mode; once
        // use_fullscreen is stored as true, a second launch lays out into the short edges.
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT, Engine.startGame().getWindow().getAttributes().layoutInDisplayCutoutMode);
        PrefsStore.getInstance().prefs.edit().putBoolean("use_fullscreen", true).apply();
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, Engine.startGame().getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    /**
     * Scans every recorded call in order and returns the second argument of the first
     * setAppLocalValue whose key matches, or null if no such call was made.
     */
    private static Object storageValue(String key) {
        for (EngineCalls.Call call : EngineCalls.all()) {
            if (call.name.equals("setAppLocalValue") && call.args[0].equals(key)) return call.args[1];
        }
        return null;
    }
}
