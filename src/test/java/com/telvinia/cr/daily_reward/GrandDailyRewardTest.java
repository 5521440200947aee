/*
 * A test of the daily reward screen, fed by engine commands that show it, add three items and set
 * the current day. It checks the header and each row's title, day and button caption. It then
 * claims today's prize, moves to the next day with a countdown and closes the screen. The helpers
 * read the caption of a TextView or of a row's receive button.
 */
package com.telvinia.cr.daily_reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

/** The daily reward: the engine's items and day, a prize claimed, the countdown to the next one. */
@RunWith(RobolectricTestRunner.class)
public class GrandDailyRewardTest {

    @Test
    public void todaysPrizeIsClaimedAndTheNextOneCountsDown() {
        GrandGame game = Engine.startGame();
        Engine.command("dailyReward_show");
        Engine.command("dailyReward_addItem", "5 000 ₽", "money", 0, true);
        Engine.command("dailyReward_addItem", "Кейс", "case", 1, false);
        Engine.command("dailyReward_addItem", "Машина", "car", 3, false);
        // Day 2 with a second argument of 0; the header shows it out of 30.
        Engine.command("dailyReward_setCurrentDay", 2, 0);

        assertEquals("2/30 день", text(game.findViewById(R.id.dr_header_day_counter_text)));
        ViewGroup rows = game.findViewById(R.id.daily_reward_recycler);
        assertEquals("Кейс", text(rows.getChildAt(1).findViewById(R.id.daily_reward_item_title)));
        // The item added with day argument 1 is shown as day 2.
        assertEquals("2 день", text(rows.getChildAt(1).findViewById(R.id.daily_reward_item_day_count)));
        // Row 0 was added as already received, row 1 is today's prize and row 2 still lies ahead.
        assertEquals("Приз получен", button(rows, 0));
        assertEquals("Забрать приз!", button(rows, 1));
        assertEquals("Осталось дней: 1", button(rows, 2));

        Screens.tap(rows.getChildAt(1).findViewById(R.id.daily_reward_item_receive_btn));
        // The claim RPC carries the row index, and the row turns to received at once.
        assertEquals(1, Engine.lastRpc("dailyReward_claimPrize").readInt());
        assertEquals("Приз получен", button(rows, 1));

        // Day 3 with 125 starts a countdown on row 2, so only the start of its caption is checked.
        Engine.command("dailyReward_setCurrentDay", 3, 125);
        assertTrue(button(rows, 2).startsWith("Осталось 2 "));
        // A prize not yet due has no click listener on its button.
        assertFalse(rows.getChildAt(2).findViewById(R.id.daily_reward_item_receive_btn).hasOnClickListeners());

        Screens.tap(game.findViewById(R.id.daily_reward_close_btn));
        assertNull(game.findViewById(R.id.daily_reward_recycler));
    }

    private static String button(ViewGroup rows, int row) {
        return text(rows.getChildAt(row).findViewById(R.id.daily_reward_item_receive_btn));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
