/*
 * Plays the Tesla job's games through their views, from the engine's init command to the end
 * button. Each test starts a game, builds the main page, opens a work card and starts work. It
 * then reads the running game's fields through GrandTesla.instance to know which taps are right.
 * In the assembly game, not_success steps to another part and success places the current one; a
 * wrong placement costs one of three attempts. The speed game is judged by where the line's
 * progress sits when the start button is released. A win sends grandTesla_gameFinish with the
 * card's index; a loss ends with grandTesla_gameEnd.
 */
package com.telvinia.cr.jobs.tesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.tesla.game.CarBodyAssembly;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Tesla job: its main page and the car-assembly game, from the engine's init to the finish RPC. */
@RunWith(RobolectricTestRunner.class)
public class GrandTeslaTest {

    @Test
    public void theCarIsAssembledAndTheFinishIsSent() {
        GrandGame game = Engine.startGame();
        Engine.command("grandTesla_setGameReward", 0, 40, 700);
        Engine.command("grandTesla_initTeslaMainLayout", 3, 40, 100);
        // The header level is the first argument of initTeslaMainLayout.
        assertEquals("3", ((TextView) Screens.newest(R.id.twix_header_lvl)).getText().toString());
        Screens.tap(game.findViewById(R.id.twix_work_card_0).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        CarBodyAssembly assembly = GrandTesla.instance.carBodyGame;
        // For each slot in partOrder, the prompt must show the matching label. not_success steps
        // until right() holds, and success then places the part.
        for (int part = 0; part < assembly.partOrder.length; part++) {
            assertEquals(assembly.labels[part], assembly.trueCompText.getText().toString());
            while (!right(assembly)) Screens.tap(R.id.not_success_btn);
            Screens.tap(R.id.success_btn);
        }
        // No wrong part was placed, so all three attempts remain.
        assertEquals(3, assembly.attempts);
        assertEquals("+700 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        assertEquals(0, Engine.lastRpc("grandTesla_gameFinish").readInt());
        assertNull(assembly.rootView.getParent());
    }

    @Test
    public void aWrongPartCostsAnAttemptAndTheThirdEndsTheGame() {
        GrandGame game = Engine.startGame();
        Engine.command("grandTesla_initTeslaMainLayout", 3, 40, 100);
        Screens.tap(game.findViewById(R.id.twix_work_card_0).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);
        CarBodyAssembly assembly = GrandTesla.instance.carBodyGame;

        for (int attempt = 2; attempt >= 0; attempt--) {
            while (right(assembly)) Screens.tap(R.id.not_success_btn);
            Screens.tap(R.id.success_btn);
            // Each wrong placement takes one attempt: 3 becomes 2, then 1, then 0, at which point
            // the error shows.
            assertEquals(attempt, assembly.attempts);
        }
        // The attempts label shows the remaining count over 3, on a second line.
        assertEquals("Попытки\n0 / 3", ((TextView) assembly.rootView.findViewById(R.id.attempts)).getText().toString());
        assertEquals(game.getString(R.string.tesla_game_error_0), ((TextView) Screens.newest(R.id.twix_error_desc)).getText().toString());
        assertNull(Engine.lastRpc("grandTesla_gameFinish"));
        Screens.tap(R.id.twix_end_btn);

        assertEquals("grandTesla_gameEnd", Engine.rpcs().get(Engine.rpcs().size() - 1).name);
    }

    @Test
    public void theSpeedTestIsPassedByAReleaseInTheMiddleAndFailedByOneOutside() {
        GrandGame game = Engine.startGame();
        Engine.command("grandTesla_setGameReward", 2, 60, 1500);
        Engine.command("grandTesla_initTeslaMainLayout", 10, 40, 100);
        Screens.tap(game.findViewById(R.id.twix_work_card_2).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        SeekBar line = (SeekBar) Screens.newest(R.id.tesla_line);
        View start = Screens.newest(R.id.start_btn);
        touch(start, MotionEvent.ACTION_DOWN);
        // Releasing straight after pressing, with the line never set, fails with error_2_0.
        touch(start, MotionEvent.ACTION_UP);
        assertEquals(game.getString(R.string.tesla_game_error_2_0), ((TextView) Screens.newest(R.id.twix_error_desc)).getText().toString());
        // Repeat builds the game anew, so the line and the start button are fetched again below.
        Screens.tap(R.id.twix_repeat_btn);

        line = (SeekBar) Screens.newest(R.id.tesla_line);
        start = Screens.newest(R.id.start_btn);
        touch(start, MotionEvent.ACTION_DOWN);
        // the sweep is in the middle zone when the finger lifts
        line.setProgress(50);
        touch(start, MotionEvent.ACTION_UP);
        assertEquals("+1500 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        // The finish carries card index 2, the card this test played.
        assertEquals(2, Engine.lastRpc("grandTesla_gameFinish").readInt());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are the current uptime, and the event lands at
        // (10, 10) inside the view with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static boolean right(CarBodyAssembly assembly) {
        // A part counts as right when it is the correct part, or when both names end with WHEEL,
        // so any wheel fits any wheel slot.
        return assembly.currentPart == assembly.correctPart
                || assembly.currentPart.name().endsWith("WHEEL") && assembly.correctPart.name().endsWith("WHEEL");
    }
}
