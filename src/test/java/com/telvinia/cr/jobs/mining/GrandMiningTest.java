/*
 * Plays both mining games through their views, from the engine's init command to the end button.
 * Each test starts a game, lets the engine lay out the main page, and taps a work card's button
 * and then the start button. It then reads the running game's state from GrandMining.instance to
 * choose right or wrong taps. Screens finds the newest view by id, since result screens stack over
 * the game, and runs the looper for a second after each tap. A finished game sends
 * grandMining_gameFinish with the card's index; a failed one shows an error and ends with
 * grandMining_gameEnd.
 */
package com.telvinia.cr.jobs.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import app.mining.sorting.MiningSortingGame;
import app.mining.sorting.OreGridPanel;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mining job: the ore game, from the engine's init to the finish RPC. */
@RunWith(RobolectricTestRunner.class)
public class GrandMiningTest {

    @Test
    public void everyOreFoundFinishesTheGame() {
        GrandGame game = Engine.startGame();
        // The reward for card 0 is set before the page is built. Its third argument, 1200, is what
        // the result screen shows as "+1200 ₽".
        Engine.command("grandMining_setGameReward", 0, 15, 1200);
        Engine.command("grandMining_initMiningMainLayout", 2, 10, 60);
        Screens.tap(game.findViewById(R.id.twix_work_card_0).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        OreGridPanel ore = GrandMining.instance.oreGame;
        // Only cells with hasBomb set are tapped. Once all of them are, remaining reaches 0 and
        // the result screen appears.
        for (OreGridPanel.OreCell cell : ore.cells) {
            if (cell.hasBomb) Screens.tap(cell.view);
        }
        assertEquals(0, ore.remaining);
        assertEquals("+1200 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        // The finish RPC's int is the index of the card played: 0 here and 1 in the sorting test.
        assertEquals(0, Engine.lastRpc("grandMining_gameFinish").readInt());
        assertNull(ore.root.getParent());
    }

    @Test
    public void tenOresSortedTheArrowsWayFinishTheSorting() {
        GrandGame game = Engine.startGame();
        Engine.command("grandMining_setGameReward", 1, 25, 2400);
        Engine.command("grandMining_initMiningMainLayout", 6, 10, 60);
        Screens.tap(game.findViewById(R.id.twix_work_card_1).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        MiningSortingGame sorting = GrandMining.instance.sortingGame;
        // The array is indexed by targetDirection, so its order (bottom, left, top, right) must
        // match the game's numbering from 0 to 3.
        int[] arrows = {R.id.mining_arrow_bottom, R.id.mining_arrow_left, R.id.mining_arrow_top, R.id.mining_arrow_right};
        for (int ore = 0; ore < 10; ore++) {
            View front = sorting.oreViews.get(0);
            Screens.tap(sorting.root.findViewById(arrows[sorting.targetDirection]));
            // Each correct tap removes the front ore view, so the next pass reads the new front
            // from oreViews.
            assertNull(front.getParent());
        }
        assertEquals("+2400 ₽", ((TextView) Screens.newest(R.id.twix_money_text)).getText().toString());
        Screens.tap(R.id.twix_end_btn);

        assertEquals(1, Engine.lastRpc("grandMining_gameFinish").readInt());
        assertNull(sorting.root.getParent());
    }

    @Test
    public void anOreSortedTheWrongWayEndsTheSorting() {
        GrandGame game = Engine.startGame();
        Engine.command("grandMining_initMiningMainLayout", 6, 10, 60);
        Screens.tap(game.findViewById(R.id.twix_work_card_1).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        MiningSortingGame sorting = GrandMining.instance.sortingGame;
        int[] arrows = {R.id.mining_arrow_bottom, R.id.mining_arrow_left, R.id.mining_arrow_top, R.id.mining_arrow_right};
        // (targetDirection + 1) % 4 always picks a different arrow. With a target of 3, it wraps
        // to 0, the bottom arrow.
        Screens.tap(sorting.root.findViewById(arrows[(sorting.targetDirection + 1) % 4]));

        assertEquals(game.getString(R.string.mining_game_error_0), ((TextView) Screens.newest(R.id.twix_error_desc)).getText().toString());
        Screens.tap(R.id.twix_end_btn);
        // A failed round ends with gameEnd, not gameFinish.
        assertEquals("grandMining_gameEnd", Engine.rpcs().get(Engine.rpcs().size() - 1).name);
    }

    @Test
    public void aCellWithoutOreBlowsUpAndEndsTheRound() {
        GrandGame game = Engine.startGame();
        Engine.command("grandMining_initMiningMainLayout", 2, 10, 60);
        Screens.tap(game.findViewById(R.id.twix_work_card_0).findViewById(R.id.twix_work_card_btn));
        Screens.tap(R.id.twix_start_work_btn);

        OreGridPanel ore = GrandMining.instance.oreGame;
        for (OreGridPanel.OreCell cell : ore.cells) {
            // Only one cell without hasBomb is tapped, and the loop stops there.
            if (!cell.hasBomb) {
                Screens.tap(cell.view);
                break;
            }
        }
        // Four more seconds of looper time, on top of the second Screens.tap already ran, let the
        // cell's effect play out before the error screen is checked.
        for (int second = 0; second < 4; second++) Screens.play();

        assertEquals(game.getString(R.string.mining_game_error_0), ((TextView) Screens.newest(R.id.twix_error_desc)).getText().toString());
        assertNull(Engine.lastRpc("grandMining_gameFinish"));
    }
}
