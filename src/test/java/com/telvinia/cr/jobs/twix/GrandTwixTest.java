/*
 * Drives each Twix round through the real UI under Robolectric. Engine commands set the rewards
 * and build the work cards, and Screens taps move through the start and the mini-games. The test
 * then reads the results back from the views and from the RPCs that Engine.lastRpc returns. The
 * mini-game objects are reached through the static GrandTwix.instance, so a test must start a game
 * and open a card before it touches those fields.
 */
package com.telvinia.cr.jobs.twix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.twix.combine.TwixCombineGame;
import app.twix.condensedmilk.CondensedMilkGame;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Twix job: the condensed-milk game, from the engine's init to the finish RPC. */
@RunWith(RobolectricTestRunner.class)
public class GrandTwixTest {

    @Test
    public void theRightTinAndAFullJarFinishTheGame() {
        GrandGame game = Engine.startGame();
        // The third argument is the money shown after a step: 300 appears as "+300 ₽" once the
        // right tin is picked, and 900 below appears as "+900 ₽" once the jar is full.
        Engine.command("grandTwix_setGameReward", 1, 10, 300);
        Engine.command("grandTwix_setGameReward", 4, 20, 900);
        Engine.command("grandTwix_initTwixMainLayout", 7, 30, 100);
        // Card 1 leads to the condensed-milk game, and the finish RPC at the end carries 1 for it.
        Screens.tap(game.findViewById(R.id.twix_work_card_1).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        CondensedMilkGame milk = GrandTwix.instance.condensedMilkGame;
        // targetIndex is the tin the game expects, so tapping its view is the correct choice;
        // aWrongTinEndsTheRoundWithAnError taps a different one.
        Screens.tap(milk.milkViews.get(milk.targetIndex));
        assertEquals("+300 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_next_step_btn);
        View jar = GrandTwix.instance.milkGameScreen.view;
        assertEquals(View.VISIBLE, jar.getVisibility());
        ((SeekBar) jar.findViewById(R.id.twix_progress)).setProgress(100);
        // Screens.play runs the pending main-thread work, so the percent and money text set in
        // response to the progress can be read.
        Screens.play();
        assertEquals("100%", ((TextView) jar.findViewById(R.id.twix_percents)).getText().toString());
        assertEquals("+900 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        assertEquals(1, Engine.lastRpc("grandTwix_gameFinish").readInt());
        // A null parent shows the jar screen was taken out of the view hierarchy when the round
        // ended.
        assertNull(jar.getParent());
    }

    @Test
    public void theChocolateIsPutInThePanAndDippedInTime() {
        GrandGame game = Engine.startGame();
        Engine.command("grandTwix_setGameReward", 3, 30, 1100);
        Engine.command("grandTwix_initTwixMainLayout", 10, 30, 100);
        // Card 2 leads to the chocolate game, and its finish RPC carries 2.
        Screens.tap(game.findViewById(R.id.twix_work_card_2).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        ViewGroup table = (ViewGroup) Screens.newest(R.id.twix_first_chocolate_game);
        // Taps only the table's last four children; with ten children that is indices 6 to 9.
        for (int i = table.getChildCount() - 4; i < table.getChildCount(); i++) Screens.tap(table.getChildAt(i));
        Screens.tap(R.id.twix_first_chocolate_next);
        Screens.tap(R.id.twix_next_step_btn);
        View dip = GrandTwix.instance.secondGame.view;
        assertEquals(View.VISIBLE, dip.getVisibility());
        // the bar is in the middle when the player dips
        ((SeekBar) dip.findViewById(R.id.twix_line)).setProgress(50);
        // With the bar at 50 the dip pays the 1100 set by setGameReward.
        Screens.tap(dip.findViewById(R.id.twix_dip_btn));
        assertEquals("+1100 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        assertEquals(2, Engine.lastRpc("grandTwix_gameFinish").readInt());
        assertNull(dip.getParent());
    }

    @Test
    public void theMixedDoughsEndButtonGrowsOnce() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandTwix_initTwixMainLayout", 7, 30, 100);
        // Card 0 is the dough-mixing game; no reward is set because this test only checks the end
        // button.
        Screens.tap(game.findViewById(R.id.twix_work_card_0).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);
        Screens.tap(R.id.twix_butter_wing);
        Screens.tap(R.id.twix_sugar_wing);
        TwixCombineGame dough = GrandTwix.instance.statsScreen;
        // Polls in real time rather than on the Robolectric clock, for at most 150 × 100 ms = 15
        // s, until remainingSeconds reaches zero, then waits 200 ms more before draining the main
        // looper.
        for (int i = 0; i < 150 && dough.remainingSeconds > 0; i++) Thread.sleep(100);
        Thread.sleep(200);

        // the button shrinks and grows back once, then the UI thread goes quiet
        ShadowLooper ui = shadowOf(Looper.getMainLooper());
        int tasks = 0;
        // Runs queued main-looper tasks one by one. An animation that keeps posting new frames
        // would never let the looper idle, so the cap of 500 turns an endless animation into a
        // failed assertion rather than a hung test.
        for (; tasks < 500 && !ui.isIdle(); tasks++) ui.runOneTask();
        assertTrue("the end button still animates", tasks < 500);
        View end = Screens.newest(R.id.twix_end_btn);
        assertTrue(end.isEnabled());
        // A delta of 0 requires the scale to be exactly 1, so the shrink was fully undone.
        assertEquals(1f, end.getScaleX(), 0f);
    }

    @Test
    public void aWrongTinEndsTheRoundWithAnError() {
        GrandGame game = Engine.startGame();
        Engine.command("grandTwix_initTwixMainLayout", 7, 30, 100);
        Screens.tap(game.findViewById(R.id.twix_work_card_1).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        CondensedMilkGame milk = GrandTwix.instance.condensedMilkGame;
        // Adding 1 modulo 3 always picks another of the three tins: a target of 2 gives tin 0, and
        // a target of 0 gives tin 1.
        Screens.tap(milk.milkViews.get((milk.targetIndex + 1) % 3));

        assertEquals(game.getString(R.string.twix_infliction_milk_game_error), ((TextView) Screens.newest(R.id.twix_error_desc)).getText().toString());
        // A wrong tin must not send the finish RPC.
        assertNull(Engine.lastRpc("grandTwix_gameFinish"));
        Screens.tap(R.id.twix_repeat_btn);
        // After repeat, the milk game's view is attached and visible again.
        assertNotNull(GrandTwix.instance.condensedMilkGame.view.getParent());
        assertEquals(View.VISIBLE, GrandTwix.instance.condensedMilkGame.view.getVisibility());
    }
}
