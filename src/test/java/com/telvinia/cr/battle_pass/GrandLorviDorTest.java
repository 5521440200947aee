/*
 * Tests of the battle pass screens, which are filled only by engine commands. The start helper
 * builds one fixed main page at level 3 with four level rows and a case of two items. Each test
 * then taps through the Screens helpers, which tap a view or id, advance time with play and fetch
 * the newest view with an id. Assertions check the texts the screens show and the RPCs they send
 * to the engine.
 */
package com.telvinia.cr.battle_pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle pass: its main page, a prize claimed, a case opened with the engine's item, levels bought. */
@RunWith(RobolectricTestRunner.class)
public class GrandLorviDorTest {

    @Test
    public void prizesAreClaimedAndACaseGivesTheEnginesItem() {
        GrandGame game = start();
        // The values come from lorviDor_initMain(3, 250, 900, 135) in start: level 3, experience
        // 250 of 1000, balance 900.
        assertEquals("3", text(game.findViewById(R.id.bp_level)));
        assertEquals("250 / 1000", text(game.findViewById(R.id.bp_experience)));
        // The fourth initMain argument, 135, appears as 2 hours 15 minutes (2 × 60 + 15 = 135).
        assertEquals("2 Ч 15 МИН", text(game.findViewById(R.id.bp_time)));
        assertEquals("900 GC", text(game.findViewById(R.id.bp_balance)));
        ViewGroup rows = game.findViewById(R.id.bp_levels_recycler);
        // Rows follow the level order at level 3: rows 0 and 1 are reached, row 2 is the current
        // level and row 3 is still ahead.
        assertEquals("Забрать приз", button(rows, 0));
        assertEquals("Открыть кейс", button(rows, 1));
        assertEquals("Идет выполнение...", button(rows, 2));
        assertEquals("Ожидание", button(rows, 3));

        Screens.tap(rows.getChildAt(0).findViewById(R.id.bp_get_btn));
        // The claim RPC carries the row index of the tapped prize.
        assertEquals(0, Engine.lastRpc("lorviDor_claimPrize").readInt());

        Screens.tap(rows.getChildAt(1).findViewById(R.id.bp_get_btn));
        // Tapping the case row opens the case screen, and its open button asks the engine for the
        // item of case 1, the number given to addCase.
        Screens.tap(R.id.bp_open_case_button);
        assertEquals(1, Engine.lastRpc("lorviDorOpenCase_getTrueItemId").readInt());
        // The engine's answer picks the item the spin stops on, and the eight play steps let the
        // spin run out before the result is read.
        Engine.command("lorviDorOpenCase_setTrueItemId", 1);
        for (int second = 0; second < 8; second++) Screens.play();
        assertEquals("Шапка", text(Screens.newest(R.id.bp_open_case_result_text)));
        assertEquals(View.VISIBLE, Screens.newest(R.id.bp_open_case_sell).getVisibility());

        Screens.tap(R.id.bp_open_case_take);
        assertNotNull(Engine.lastRpc("lorviDorOpenCase_claimCaseItem"));
        // Taking the item sends the claim and removes the case screen.
        assertNull(game.findViewById(R.id.bp_open_case_button));
    }

    @Test
    public void aCaseOfALevelNotReachedStaysShut() {
        GrandGame game = start();
        ViewGroup rows = game.findViewById(R.id.bp_levels_recycler);

        // A plain performClick on row 3, a level not yet reached, opens no case screen and raises
        // a notification instead.
        rows.getChildAt(3).findViewById(R.id.bp_get_btn).performClick();

        assertNull(game.findViewById(R.id.bp_open_case_button));
        assertEquals("Вы не дошли до этого уровня", text(Screens.newest(R.id.notification_text)));
    }

    @Test
    public void levelsAreBoughtUpToTheLast() {
        GrandGame game = start();
        // At level 98 only two more levels can be bought, which the three plus taps below run
        // into.
        Engine.command("lorviDor_setLevel", 98);
        Screens.tap(game.findViewById(R.id.bp_buy_levels_btn));
        // The dialog starts with a count that sends nothing, so this tap records no purchase RPC.
        Screens.tap(R.id.bp_buy_levels_btn);
        assertNull(Engine.lastRpc("lorviDor_buyLevels"));

        for (int i = 0; i < 3; i++) Screens.tap(R.id.bp_buy_levels_plus);
        // Three taps stop at 2, because the count cannot pass the last level.
        assertEquals("2", text(Screens.newest(R.id.bp_buy_levels_count)));
        assertEquals("к оплате: 100 GC", text(Screens.newest(R.id.bp_buy_levels_price)));
        Screens.tap(R.id.bp_buy_levels_btn);
        assertEquals(2, Engine.lastRpc("lorviDor_buyLevels").readInt());

        Engine.command("lorviDorBuyLevels_successfulPurchase");
        // The engine's success command closes the purchase dialog once play has run it.
        Screens.play();
        assertNull(Screens.newest(R.id.bp_buy_levels_plus));
    }

    @Test
    public void allPrizesShowTheEnginesCaptions() {
        GrandGame game = start();
        Screens.tap(game.findViewById(R.id.bp_all_prizes_btn));
        // Opening the prize list asks the engine for the prizes; the list stays empty until
        // addPrize arrives.
        assertNotNull(Engine.lastRpc("lorviDorAllPrizes_getPrizes"));

        Engine.command("lorviDorAllPrizes_addPrize", 3, "hat", "Шапка Деда Мороза");
        ViewGroup prizes = (ViewGroup) Screens.newest(R.id.bp_all_prizes_recycler);
        assertEquals("Шапка Деда Мороза", text(prizes.getChildAt(0).findViewById(R.id.daily_reward_item_title)));

        Screens.tap(R.id.bp_back_btn);
        assertNull(Screens.newest(R.id.bp_all_prizes_recycler));
    }

    /** The main page at level 3: a prize and a case done, the third level going, a case to come. */
    private static GrandGame start() {
        GrandGame game = Engine.startGame();
        Engine.command("lorviDor_initMain", 3, 250, 900, 135);
        Engine.command("lorviDorMain_addLevel", "1 000 ₽", "money", false, false);
        Engine.command("lorviDorMain_addLevel", "Кейс", "case", false, true);
        Engine.command("lorviDorMain_addLevel", "Машина", "car", false, false);
        Engine.command("lorviDorMain_addLevel", "Кейс", "case", false, true);
        Engine.command("lorviDorMain_addCase", 1);
        Engine.command("lorviDorMain_addCaseItem", 1, 0, "Бита", "bat", false);
        Engine.command("lorviDorMain_addCaseItem", 1, 2, "Шапка", "hat", true);
        Screens.play();
        return game;
    }

    private static String button(ViewGroup rows, int row) {
        return text(rows.getChildAt(row).findViewById(R.id.bp_get_btn));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
