/*
 * Drives the in-game pause menu and its subscreens: settings tabs, map legend, touch-control
 * editor, bug and support screens, ping and battery indicators. Each test starts from an open
 * menu, which setUp brings about with a HUD JSON message after the local servers start and the
 * shared settings state is reset. The tests touch views with tap(), click or drag, and check the
 * engine calls recorded by EngineCalls, the values saved in PrefsStore and view visibility.
 * settle() runs the main looper for a second wherever an animation or a delayed layout must finish
 * before a check. The clear() call before an action keeps last() and all() limited to what that
 * action sent.
 */
package com.telvinia.cr.pause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.tasks.PrefsStore;
import app.pause.listeners.GameSettingsUi;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import engine.EngineCalls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServers;

/** The pause menu (job G27): the engine opens it; the player resumes, leaves, sets up the game, the map and the controls. */
@RunWith(RobolectricTestRunner.class)
public class GrandPauseMenuTest {

    private GrandGame game;

    @Before
    public void setUp() throws Exception {
        // the support chat's socket and the report screens talk to the server stand-in
        GameServers.start();
        GameServers.pointHosts();
        // the rows are built once a process, and each test has a new game screen
        GameSettingsUi.settingsReady = false;
        // A fresh AllSettings replaces any values a previous test changed, because the field is
        // static and outlives a single test.
        GameSettingsStore.settings = new GameSettingsStore.AllSettings();
        game = Engine.startGame();
        // Every test starts with the pause menu open, so the first tap can go straight to a menu
        // entry.
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"open\"}");
    }

    @After
    public void tearDown() {
        // Stops the servers started in setUp, so the next test can start them again.
        GameServers.stop();
    }

    @Test
    public void theEngineOpensTheMenuWithThePingAndThePlayerResumesOrLeaves() {
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_menu).getVisibility());
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"setPingValue\",\"pingValue\":42}");
        // The ping arrives as a number in the message and is shown with the "PING: " prefix.
        assertEquals("PING: 42", ((TextView) game.findViewById(R.id.pause_ping)).getText().toString());

        // Clearing first means the check below finds only a resumeGame sent by this click.
        EngineCalls.clear();
        game.findViewById(R.id.pause_exit_btn).performClick();
        assertNotNull(EngineCalls.last("resumeGame"));
        assertEquals(View.GONE, game.findViewById(R.id.pause_menu).getVisibility());

        // The menu is opened again because resuming hid it.
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"open\"}");
        View exit = game.findViewById(R.id.pause_exit_game_btn);
        exit.performClick();
        assertNotNull(EngineCalls.last("exitGame"));
        // After one click the exit button is expected to be disabled.
        assertFalse(exit.isEnabled());
    }

    @Test
    public void settingsGoToTheEngineAndAreSavedOnBack() {
        tap(game.findViewById(R.id.pause_menu_settings));
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_settings_menu).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.graphics_settings_scroll).getVisibility());

        LinearLayout graphics = game.findViewById(R.id.graphics_settings_layout);
        ((SeekBar) row(graphics, "ЯРКОСТЬ").findViewById(R.id.settings_value_seek_bar)).setProgress(40);
        // The brightness bar sends its key index, 4, and the raw progress, 40, without scaling.
        assertEquals(Arrays.asList(4, 40), args("changeSettingInt"));
        // resolution runs up to 255: half the bar is 127
        ((SeekBar) row(graphics, "РАЗРЕШЕНИЕ").findViewById(R.id.settings_value_seek_bar)).setProgress(50);
        // 50% of 255 is 127.5, and the expected 127 shows that the fraction is dropped.
        assertEquals(Arrays.asList(5, 127), args("changeSettingInt"));
        ViewGroup effects = row(graphics, "КАЧЕСТВО ЭФФЕКТОВ").findViewById(R.id.settings_value_layout);
        effects.getChildAt(4).performClick();
        // The test expects child index 4 of the effects row to send value 2 for key 7; the child
        // index and the value differ.
        assertEquals(Arrays.asList(7, 2), args("changeSettingInt"));

        game.findViewById(R.id.menu_game_tab).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_settings_scroll).getVisibility());
        LinearLayout gameplay = game.findViewById(R.id.game_settings_layout);
        row(gameplay, "ВКЛЮЧИТЬ ВИБРАЦИЮ").findViewById(R.id.settings_value_switch).performClick();
        // A switch turned on sends 1 for key 0.
        assertEquals(Arrays.asList(0, 1), args("changeSettingInt"));
        row(gameplay, "ОТОБРАЖЕНИЕ НИКОВ").findViewById(R.id.settings_value_switch).performClick();
        // Player tags go through togglePlayerTags instead of changeSettingInt; the first click
        // sends false, so the switch starts checked.
        assertEquals(Arrays.asList(false), args("togglePlayerTags"));
        ((ViewGroup) row(gameplay, "ЧАСТОТА КАДРОВ").findViewById(R.id.settings_value_layout)).getChildAt(0).performClick();
        assertEquals(Arrays.asList(20), args("setNativeFpsValueSettings"));
        // The frame-rate choice is sent to the engine and also stored in prefs under fps_count.
        assertEquals(20, PrefsStore.getInstance().prefs.getInt("fps_count", -1));

        game.findViewById(R.id.menu_sound_tab).performClick();
        LinearLayout sound = game.findViewById(R.id.sound_settings_layout);
        ((SeekBar) row(sound, "ГРОМКОСТЬ КИНОТЕАТРА").findViewById(R.id.settings_value_seek_bar)).setProgress(30);
        // The cinema volume is checked only in prefs, under browser_sound.
        assertEquals(30, PrefsStore.getInstance().prefs.getInt("browser_sound", -1));

        game.findViewById(R.id.settings_back_button).performClick();
        // Leaving settings asks the engine to save and hides the settings screen.
        assertNotNull(EngineCalls.last("saveSettings"));
        assertEquals(View.GONE, game.findViewById(R.id.pause_settings_menu).getVisibility());
    }

    @Test
    public void theMapShowsTheLegendTheEngineSent() {
        // Legend entries are sent before the map opens, so the map must keep them until it is
        // shown.
        Engine.command("grandMap_addLegendEntry", 0x1e, "Полицейский участок");
        // a type without an icon is left out
        Engine.command("grandMap_addLegendEntry", 0x70, "Нет значка");

        EngineCalls.clear();
        tap(game.findViewById(R.id.pause_menu_map));
        assertNotNull(EngineCalls.last("openMapScreen"));
        assertEquals(View.GONE, game.findViewById(R.id.pause_menu).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_map).getVisibility());
        LinearLayout legend = game.findViewById(R.id.legend_layout);
        // Only the entry whose type has an icon is shown, so there is one row.
        assertEquals(1, legend.getChildCount());
        assertEquals("Полицейский участок", ((TextView) legend.getChildAt(0).findViewById(R.id.legend_text)).getText().toString());

        game.findViewById(R.id.map_close_button).performClick();
        assertNotNull(EngineCalls.last("resumeGame"));
        assertEquals(View.GONE, game.findViewById(R.id.pause_map).getVisibility());

        Engine.command("grandMap_clearLegend");
        // Clearing empties the legend's rows at once, while the map is closed.
        assertEquals(0, legend.getChildCount());
    }

    @Test
    public void theMapsLegendFoldsAndUnfolds() {
        tap(game.findViewById(R.id.pause_menu_map));
        View legend = game.findViewById(R.id.legend_scroll);
        game.findViewById(R.id.hide_legend_button).performClick();
        // The fold is animated, so the looper has to run before visibility is checked.
        settle();
        assertEquals(View.GONE, legend.getVisibility());
        game.findViewById(R.id.hide_legend_button).performClick();
        settle();
        assertEquals(View.VISIBLE, legend.getVisibility());
    }

    @Test
    public void theGuiEditorPlacesTheEnginesWidgetsAndKeepsWherePlayerMovedThem() throws Exception {
        tap(game.findViewById(R.id.pause_menu_settings));
        game.findViewById(R.id.menu_control_tab).performClick();
        EngineCalls.clear();
        ViewGroup editor = game.findViewById(R.id.grand_touch_editor);
        // The editor's own views come first, and widgets are added after them, so
        // getChildAt(layoutViews) is the first widget.
        int layoutViews = editor.getChildCount();
        game.findViewById(R.id.control_foot_button).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.getVisibility());
        // The engine is asked for each widget's rect in the order 1, 0, 31, 21, 22.
        assertEquals(Arrays.asList(1, 0, 31, 21, 22), widgetIds());
        View punch = editor.getChildAt(layoutViews);
        assertEquals(1f, punch.getX(), 0f);
        // X 1 and width 64 come from the rect the engine answered for widget 1.
        assertEquals(64, punch.getWidth());

        // the player drags the punch button from where it is to (200, 300)
        punch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, punch.getX(), punch.getY(), 0));
        punch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 300, 0));
        settle();
        JSONObject saved = new JSONObject(PrefsStore.getInstance().getString("widget_pos_1"));
        assertEquals(200, saved.getInt("left"));
        // The saved bottom is the top plus the widget's height: 300 + 64 = 364.
        assertEquals(364, saved.getInt("bottom"));
        assertEquals(200f, punch.getX(), 0f);

        game.findViewById(R.id.touch_back).performClick();
        assertEquals(View.GONE, editor.getVisibility());
        // Closing the editor removes the widgets it added and leaves only its own views.
        assertEquals(layoutViews, editor.getChildCount());

        // opened again, the moved widget keeps its place and the engine is asked for the others only
        EngineCalls.clear();
        game.findViewById(R.id.control_foot_button).performClick();
        settle();
        // Widget 1 is missing from the requests because a saved position exists for it.
        assertEquals(Arrays.asList(0, 31, 21, 22), widgetIds());
        assertEquals(200f, editor.getChildAt(layoutViews).getX(), 0f);

        game.findViewById(R.id.control_reset_button).performClick();
        // Reset deletes the saved position, so the next opening asks the engine for widget 1
        // again.
        assertNull(PrefsStore.getInstance().getString("widget_pos_1"));
    }

    @Test
    public void theMenusEntriesOpenTheBugReportAndQuestionScreens() {
        tap(game.findViewById(R.id.pause_menu_bugs));
        assertEquals(View.GONE, game.findViewById(R.id.pause_menu).getVisibility());
        // isShown() also checks the ancestors, so the screen must really be on display, not just
        // have its own visibility set.
        assertTrue(game.findViewById(R.id.bugs_header).isShown());
        game.findViewById(R.id.grand_back_btn).performClick();
        settle();
        // After back, the header is no longer found at all, so the bugs screen is removed from the
        // view tree, not just hidden.
        assertNull(game.findViewById(R.id.bugs_header));
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_menu).getVisibility());

        tap(game.findViewById(R.id.pause_menu_support));
        settle();
        assertEquals(View.GONE, game.findViewById(R.id.pause_menu).getVisibility());
        assertTrue(game.findViewById(R.id.questions_header).isShown());
    }

    @Test
    public void pauseMessagesWithABadFieldChangeNothing() {
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"setPingValue\",\"pingValue\":17}");
        // A ping given as a string is ignored, and the text keeps 17 from the previous message.
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"setPingValue\",\"pingValue\":\"fast\"}");
        Engine.hud("{\"method\":\"pauseMethod\",\"pauseMethod\":\"close\"}");
        assertEquals("PING: 17", ((TextView) game.findViewById(R.id.pause_ping)).getText().toString());
        // The test also expects the menu to stay visible after the close message sent above.
        assertEquals(View.VISIBLE, game.findViewById(R.id.pause_menu).getVisibility());
    }

    @Test
    public void theChargeShowsTheBatteryInBars() {
        // A sticky broadcast stays available to any receiver registered later, so the menu can
        // read the level whenever it listens.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
        Engine.idle();
        LayerDrawable charge = (LayerDrawable) ((AppCompatImageView) game.findViewById(R.id.pause_charge)).getDrawable();
        int[] alphas = new int[4];
        for (int i = 1; i <= 4; i++) alphas[i - 1] = charge.getDrawable(i).getAlpha();
        // Layers 1 to 4 are the bars; at level 60 the first three are fully opaque and the fourth
        // is transparent.
        assertEquals("[255, 255, 255, 0]", Arrays.toString(alphas));
    }

    @Test
    public void settingsTheEngineRestoresShowOnTheRows() throws Exception {
        // resolution comes as 0..255 and shows as a share of its bar; a switch comes as 0 or 1
        Thread engine = new Thread(() -> {
            GrandSettingsMenu.restoreSetting(GameSettingsUi.SettingKey.RESOLUTION.ordinal(), 51);
            GrandSettingsMenu.restoreSetting(GameSettingsUi.SettingKey.VIBRATION.ordinal(), 1);
        });
        engine.start();
        engine.join();
        Engine.idle();
        tap(game.findViewById(R.id.pause_menu_settings));
        LinearLayout graphics = game.findViewById(R.id.graphics_settings_layout);
        // 51 of 255 is 20%, so the resolution bar shows progress 20.
        assertEquals(20, ((SeekBar) row(graphics, "РАЗРЕШЕНИЕ").findViewById(R.id.settings_value_seek_bar)).getProgress());
        LinearLayout gameplay = game.findViewById(R.id.game_settings_layout);
        assertTrue(((Checkable) row(gameplay, "ВКЛЮЧИТЬ ВИБРАЦИЮ").findViewById(R.id.settings_value_switch)).isChecked());
    }

    @Test
    public void aWidgetStaysOnScreenAndOutOfTheHudsPlaces() throws Exception {
        tap(game.findViewById(R.id.pause_menu_settings));
        ViewGroup editor = game.findViewById(R.id.grand_touch_editor);
        int layoutViews = editor.getChildCount();
        game.findViewById(R.id.control_foot_button).performClick();
        settle();
        // the engine's place for the punch button lies on the radar; the button may still move off it
        AppCompatImageView punch = (AppCompatImageView) editor.getChildAt(layoutViews);
        drag(punch, 200, 300);
        // After the move off the radar, the widget is expected to carry no color filter.
        assertNull(punch.getColorFilter());

        // once clear, it may neither go back onto the radar nor leave the screen
        drag(punch, 20, 20);
        drag(punch, 5000, 300);
        JSONObject saved = new JSONObject(PrefsStore.getInstance().getString("widget_pos_1"));
        assertEquals(200, saved.getInt("left"));
        assertEquals(300, saved.getInt("top"));
    }

    private static void drag(View widget, float x, float y) {
        // The touch goes down at the widget's current position so the drag starts on it, then
        // moves to (x, y) and lifts there.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, widget.getX(), widget.getY(), 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the looper so that the layout and the save done after the drag are finished before
        // the caller checks them.
        settle();
    }

    /** A finger down and up: the pause menu's buttons answer touches, not clicks. */
    private static void tap(View button) {
        // The tap lands at (0, 0) in the view's own coordinates, which is inside its bounds.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The row of a settings section whose name reads so. */
    private static View row(LinearLayout section, String name) {
        for (int i = 0; i < section.getChildCount(); i++) {
            TextView label = section.getChildAt(i).findViewById(R.id.settings_value_name);
            // Children that have no name view are skipped, and the first row whose label matches
            // is returned.
            if (label != null && label.getText().toString().equals(name)) return section.getChildAt(i);
        }
        // A missing row fails the test with the name it looked for.
        throw new AssertionError("no row " + name);
    }

    private static List<Object> args(String name) {
        // Returns the arguments of the most recent call with that name as a list, so they can be
        // compared with Arrays.asList.
        return Arrays.asList(EngineCalls.last(name).args);
    }

    private static List<Object> widgetIds() {
        List<Object> ids = new ArrayList<>();
        for (EngineCalls.Call call : EngineCalls.all()) {
            // Collects the first argument of each getGameWidgetRect call, in call order, since the
            // last clear.
            if (call.name.equals("getGameWidgetRect")) ids.add(call.args[0]);
        }
        return ids;
    }

    /** Runs the UI thread for a second: layout passes, animations and delayed tasks. */
    private static void settle() {
        // Moves the main looper's clock one second and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
