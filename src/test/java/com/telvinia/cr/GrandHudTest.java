/*
 * Drives the game screen's HUD through JSON messages passed to Engine.hud and command packets
 * passed to Engine.command, then checks the views, the calls and RPCs sent back, and the timers
 * and animations behind them. Timed behaviour is made repeatable by pausing the Choreographer and
 * advancing the main looper by hand. Work done on the HUD's own Timer threads is awaited with a
 * latch or by polling. The helpers at the end build touches with chosen timings, step animations
 * in 20 ms frames and turn number-grouping spaces into plain ones.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engine.EngineCalls;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The game screen's HUD, driven as the engine drives it: JSON messages and command packets. */
@RunWith(RobolectricTestRunner.class)
public class GrandHudTest {

    @Test
    public void engineMessagesShowThePlayersStatus() throws Exception {
        GrandGame game = Engine.startGame();
        View money = game.findViewById(R.id.hud_money_text);
        // Before openHud the money view exists but is invisible.
        assertEquals(View.INVISIBLE, money.getVisibility());

        Engine.hud("{'method':'openHud'}");
        Engine.hud("{'method':'setLocalMoney','money':1234567}");
        Engine.hud("{'method':'setIdAndNickName','id':12,'nick':'Ivan_Petrov'}");
        Engine.hud("{'method':'setWantedLevel','wantedLevel':3}");
        Engine.hud("{'method':'setWeaponInfo','weaponInfo':'30/90'}");
        Engine.hud("{'method':'setWeaponIcon','weaponId':24}");
        Engine.hud("{'method':'toggleAir','state':true}");
        Engine.hud("{'method':'setAir','air':42}");

        assertEquals(View.VISIBLE, money.getVisibility());
        // the radar (150 px square at margins 20 and 30) inset by 5: left, bottom, right, top
        assertArrayEquals(new Object[] {25, 175, 165, 35}, EngineCalls.last("setRadarRect").args);
        // Money is grouped in threes, so 1234567 reads 1 234 567 followed by the rouble sign once
        // text() has normalised the separators.
        assertEquals("1 234 567 \u20BD", text(game, R.id.hud_money_text));
        // The nickname's underscore is shown as a space, and the id comes before it.
        assertEquals("ID 12: Ivan Petrov", text(game, R.id.hud_nickname));
        assertEquals(View.VISIBLE, game.findViewById(R.id.hud_wanted).getVisibility());
        assertEquals("30/90", text(game, R.id.hud_weapon_text));
        assertNotNull(((ImageView) game.findViewById(R.id.hud_weapon_icon)).getDrawable());
        assertEquals(View.VISIBLE, game.findViewById(R.id.hud_air).getVisibility());
        // An air value of 42 becomes clip level 4200, the percentage scaled to the drawable's 0 to
        // 10000 level range.
        assertEquals(4200, GrandHud.instance.airClip.getDrawable().getLevel());
        // the clock is refreshed once a second on the HUD's timer
        for (int i = 0; i < 500 && text(game, R.id.hud_time_text).isEmpty(); i++) {
            // The clock text is set from the HUD's timer, so the loop sleeps and drains the main
            // looper up to 500 times at 20 ms each, about ten seconds, and stops as soon as text
            // appears.
            Thread.sleep(20);
            Engine.idle();
        }
        // The expected shape is two digits, a dot, two digits, a space, then a two-digit hour and
        // minute.
        assertTrue(text(game, R.id.hud_time_text).matches("\\d\\d\\.\\d\\d \\d\\d:\\d\\d"));

        Engine.hud("{'method':'setGreenZone','inGreenZone':true}");
        // In a green zone the weapon icon is taken out of layout (GONE), not just hidden.
        assertEquals(View.GONE, game.findViewById(R.id.hud_weapon_icon).getVisibility());
        Engine.hud("{'method':'hideHud','forceClose':true}");
        // A forced hide returns the money text to INVISIBLE, its state before openHud.
        assertEquals(View.INVISIBLE, money.getVisibility());
    }

    @Test
    public void theMoneyChangeFadesAway() throws Exception {
        // the fade runs on frames, which then come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        GrandGame game = Engine.startGame();
        // A negative change keeps its minus sign: -1500 shows as -1 500 with the currency sign.
        Engine.hud("{'method':'setLocalAddMoney','money':-1500}");
        View change = game.findViewById(R.id.hud_money_add);
        assertEquals("-1 500 \u20BD", text(game, R.id.hud_money_add));
        assertEquals(View.VISIBLE, change.getVisibility());

        // the fade starts from the HUD's timer thread: a task queued behind it runs once it has
        CountDownLatch started = new CountDownLatch(1);
        // A java.util.Timer runs its tasks in order on one thread, so when this 1 ms task runs,
        // the fade-starting task queued earlier on the same timer has already run.
        GrandHud.instance.moneyAddTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                started.countDown();
            }
        }, 1);
        // Waits at most ten seconds; a false result fails the test instead of letting it hang.
        assertTrue(started.await(10, TimeUnit.SECONDS));
        // Two seconds in, the view is still visible but already partly transparent.
        play(2000);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertTrue(change.getAlpha() < 1f);
        // it lasts four seconds
        play(2500);
        // After 4.5 seconds in total the four-second fade has ended and the view is gone.
        assertEquals(View.GONE, change.getVisibility());
    }

    @Test
    public void theWeaponIconAndTheVoiceButtonGoToTheEngine() {
        GrandGame game = Engine.startGame();
        View weapon = game.findViewById(R.id.hud_weapon_icon);
        // a fling to the left, then a tap, which counts as a fling to the right
        touch(weapon, MotionEvent.ACTION_DOWN, 300, 20, 0);
        // Times are offsets from a shared start: the finger goes from x 300 to 50 within 60 ms, a
        // leftward fling, which the engine receives as 1.
        touch(weapon, MotionEvent.ACTION_MOVE, 200, 22, 30);
        touch(weapon, MotionEvent.ACTION_UP, 50, 25, 60);
        assertEquals(1, EngineCalls.last("swipeWeaponButton").args[0]);
        // A down and an up at the same point 50 ms apart count as the rightward case, sent as 2.
        touch(weapon, MotionEvent.ACTION_DOWN, 20, 20, 1000);
        touch(weapon, MotionEvent.ACTION_UP, 20, 20, 1050);
        assertEquals(2, EngineCalls.last("swipeWeaponButton").args[0]);

        // the microphone is asked for first; once allowed, the button toggles the recording
        View voice = game.findViewById(R.id.hud_button_voice);
        voice.performClick();
        // The first click only requests RECORD_AUDIO, with request code 201, and sends nothing to
        // the engine.
        assertNull(EngineCalls.last("setVoiceRecordStatus"));
        assertEquals(201, shadowOf(game).getLastRequestedPermission().requestCode);
        // Once the permission is granted on the application shadow, the next click starts
        // recording (true) and the one after stops it (false).
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.performClick();
        assertEquals(true, EngineCalls.last("setVoiceRecordStatus").args[0]);
        voice.performClick();
        assertEquals(false, EngineCalls.last("setVoiceRecordStatus").args[0]);
    }

    @Test
    public void theCasinoChipsShowWhileTheEngineSaysSo() {
        GrandGame game = Engine.startGame();
        View chips = game.findViewById(R.id.hud_chips);
        assertEquals(View.GONE, chips.getVisibility());
        // hud_showChips carries the chip count, which is shown as a plain number without grouping.
        Engine.command("hud_showChips", 25000);
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals("25000", text(game, R.id.hud_chips_text));
        Engine.command("hud_hideChips");
        assertEquals(View.GONE, chips.getVisibility());
    }

    @Test
    public void aBrokenMessageChangesNothing() {
        GrandGame game = Engine.startGame();
        // A message missing its field, a string that is not JSON and an unhandled method are all
        // delivered; afterwards the money text must still read 10 with the currency sign.
        Engine.hud("{'method':'setLocalMoney'}");
        Engine.hud("not json");
        Engine.hud("{'method':'setShieldProgress','progress':50}");
        assertEquals("10 \u20BD", text(game, R.id.hud_money_text));
    }

    @Test
    public void engineCommandShowsANotification() {
        // the notification's countdown runs on frames, which come only as the clock moves
        ShadowChoreographer.setPaused(true);
        GrandGame game = Engine.startGame();
        // Only the text argument is checked, on the single child the container holds afterwards.
        Engine.command("grandNotifications_showSimple", 5, "Добро пожаловать");
        ViewGroup container = game.findViewById(R.id.notification_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Добро пожаловать", ((TextView) container.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void theLoadingScreenStaysUntilTheChatOpens() {
        GrandGame game = Engine.startGame();
        assertNotNull(game.findViewById(R.id.ls_title));
        Engine.hud("{'method':'openChat'}");
        // Three seconds of main-looper time let the loading screen's removal run after openChat,
        // so its title view is no longer in the hierarchy.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(game.findViewById(R.id.ls_title));
        assertEquals(View.VISIBLE, game.findViewById(R.id.chat_layout).getVisibility());
    }

    @Test
    public void theEngineClosesEveryHudWindow() {
        GrandGame game = Engine.startGame();
        // Three windows are open at once: the user menu, a dialog from a JSON message and the
        // plate shop.
        game.findViewById(R.id.hud_button_menu).performClick();
        Engine.hud("{'method':'showDialog','id':1,'style':0,'title':'Правила','contentText':'Текст','button1Text':'Да','button2Text':''}");
        Engine.command("grandSelectSign_show", 1);

        // closeHudWindows is called directly; one second of looper time then lets the closing
        // animations and view removals finish.
        game.closeHudWindows();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNull(game.findViewById(R.id.dialog));
        assertNull(game.findViewById(R.id.sign_buy));
        // the user menu slides down out of sight
        assertEquals(2000f, GrandHud.instance.newUserMenu.getView().getTranslationY(), 0f);
    }

    /**
     * Both events share a downTime of now, and each has its event time at now plus the given
     * offset, so a gesture's timing comes from the at values alone; the final 0 is the meta state.
     */
    private static void touch(View view, int action, float x, float y, long at) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0));
    }

    /** Moves the clock frame by frame, so animations run to their end. */
    private static void play(long millis) {
        // Steps 20 ms at a time up to the given length, rounded up to whole steps: play(2000) runs
        // 100 steps.
        for (long t = 0; t < millis; t += 20) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    static String text(GrandGame game, int id) {
        // Number formatting can separate digit groups with a no-break or a narrow no-break space;
        // both become ordinary spaces so that expected strings can use plain ones.
        return ((TextView) game.findViewById(id)).getText().toString().replace('\u00A0', ' ').replace('\u202F', ' ');
    }
}
