/*
 * Walks the settings window from the engine's call to its close and checks, through EngineCalls,
 * what reaches the engine. Moving a bar sends that element's position or scale at once, with the
 * other axis at its current value. onSettingsWindowSave goes out when the player lets go of a bar,
 * resets a page or closes the window.
 */
package app.dialog.endless;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Test
    public void theEngineOpensTheWindowAndThePlayerPlacesAndScalesTheHud() {
        GrandGame game = Engine.startGame();
        game.showSettingsWindow();
        Engine.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The first page places the elements; it has no scale bars, so scales go out as -1
        SeekBar posX = dialog.findViewById(R.id.hud_element_pos_x_12);
        posX.setProgress(80);
        // Element 12: x is the new 80, and y stays at its starting 50.
        assertArrayEquals(new Object[]{12, 80, 50}, position("setNativeHudElementPosition", 12));
        assertArrayEquals(new Object[]{12, -1, -1}, position("setNativeHudElementScale", 12));
        assertNull(EngineCalls.last("onSettingsWindowSave"));
        // Letting go of the bar is what saves, not the change of progress.
        shadowOf(posX).getOnSeekBarChangeListener().onStopTrackingTouch(posX);
        assertNotNull(EngineCalls.last("onSettingsWindowSave"));

        TabLayout tabs = dialog.findViewById(R.id.tabLayout);
        // The second tab holds the scale bars: element 14's y scale goes to 20 while x stays at
        // 50.
        tabs.getChildAt(1).performClick();
        SeekBar scaleY = dialog.findViewById(R.id.hud_element_scale_y_14);
        scaleY.setProgress(20);
        assertArrayEquals(new Object[]{14, 50, 20}, position("setNativeHudElementScale", 14));

        // Defaults for the HUD page: the engine resets page 2, the bars go back without sending
        EngineCalls.clear();
        dialog.findViewById(R.id.dialog_settings_button_reset).performClick();
        assertEquals(2, EngineCalls.last("onSettingsWindowDefaults").args[0]);
        assertEquals(50, scaleY.getProgress());
        assertNull(EngineCalls.last("setNativeHudElementScale"));
        assertNotNull(EngineCalls.last("onSettingsWindowSave"));

        EngineCalls.clear();
        dialog.findViewById(R.id.dialog_settings_button_close).performClick();
        // Closing saves once more before the dialog goes away.
        assertNotNull(EngineCalls.last("onSettingsWindowSave"));
        assertFalse(dialog.isShowing());
    }

    private static Object[] position(String name, int element) {
        // Overwritten on every match, so the last matching call wins; null when none matches.
        Object[] found = null;
        for (EngineCalls.Call call : EngineCalls.all()) {
            if (call.name.equals(name) && call.args[0].equals(element)) found = call.args;
        }
        return found;
    }
}
