/*
 * Drives the betting screens through the engine's commands and taps, and checks both what they
 * show and what they send. Each test opens the menu with zenlaTro_open, whose last two numbers
 * become the two header balances. Lists come from match requests answered by the test server, so
 * the tests wait on the row table, not on the UI thread alone. Bets and the profile go out as
 * engine RPCs, and the profile and rating views are filled by engine commands. Every test closes
 * what it opened, because lingering screens keep their clocks and polling running.
 */
package com.telvinia.cr.zenlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.jobs.Screens;
import com.telvinia.launcher.Launcher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServers;

/** The betting screens: the matches the betting host sends, and a bet made on one. */
@RunWith(RobolectricTestRunner.class)
public class GrandZenlaTroTest {

    @Before
    public void startServers() throws IOException {
        // The server must be running before pointHosts, so that the hosts point at a live server.
        GameServers.start();
        GameServers.pointHosts();
    }

    @After
    public void stopServers() {
        // Stopping it here lets the next test's start begin anew.
        GameServers.stop();
    }

    @Test
    public void aBetIsMadeOnAMatchOfTheLine() throws JSONException {
        GrandGame game = Engine.startGame();
        // The final 2500 and 40 reappear in the header as "2500 ₽" and "40 GC", without digit
        // grouping.
        Engine.command("zenlaTro_open", 1, 3, 4, 5, 2500, 40);
        assertEquals("2500 ₽", text(game.findViewById(R.id.xbet_header_balance)));
        assertEquals("40 GC", text(game.findViewById(R.id.xbet_donate_header_balance)));

        Screens.tap(R.id.xbet_line_btn);
        ViewGroup rows = (ViewGroup) Screens.newest(R.id.xbet_scroll_table_layout);
        // Matches arrive from the server asynchronously, so the request is read only after the
        // table holds the four rows that came back.
        Launcher.await(() -> rows.getChildCount() == 4);
        JSONObject asked = GameServers.last("api/allow/1xbet/matches").body;
        assertEquals(1, asked.getInt("sport_id"));
        assertFalse(asked.getBoolean("is_live"));
        // The request asks for six matches, but only four rows appear, so the row count follows
        // the answer rather than count.
        assertEquals(6, asked.getInt("count"));
        View match = rows.getChildAt(0);
        assertEquals("Южане", text(match.findViewById(R.id.xbet_left_player_name)));
        assertEquals("Горняк", text(match.findViewById(R.id.xbet_right_player_name)));
        // This row's right coefficient, 2.75, is the one the bet below uses.
        assertEquals("П2 2.75x", text(match.findViewById(R.id.xbet_right_coeff)));

        Screens.tap(match.findViewById(R.id.xbet_make_bet));
        assertEquals("Южане", text(Screens.newest(R.id.xbet_left_player_name)));
        // The third coefficient button picks the row's П2 at 2.75, so a 1000 stake shows a
        // possible win of 1000 × 2.75 = 2750, grouped as "2 750 ₽".
        Screens.newest(R.id.xbet_coeff_3).performClick();
        ((EditText) Screens.newest(R.id.xbet_bet_text)).setText("1000");
        assertEquals("2 750 ₽", text(Screens.newest(R.id.xbet_bet)));
        Screens.tap(R.id.xbet_make_bet_btn);

        // The values are read in the order the screen wrote them: the stake comes first.
        Engine.Rpc bet = Engine.lastRpc("zenlaTro_makeBet");
        assertEquals(1000, bet.readInt());
        assertEquals(104, bet.readInt());
        assertEquals(2, bet.readInt());
        // A missing make-bet button shows that placing the bet closed the bet screen.
        assertNull(Screens.newest(R.id.xbet_make_bet_btn));
        leave();
    }

    @Test
    public void theLivePageShowsTheScoresOfTheChosenSport() throws JSONException {
        Engine.startGame();
        Engine.command("zenlaTro_open", 1, 3, 4, 5, 2500, 40);
        Screens.tap(R.id.xbet_live_btn);
        ViewGroup rows = (ViewGroup) Screens.newest(R.id.xbet_scroll_table_layout);
        // The live page loads the same way as the line, with four rows, and football rows lead.
        Launcher.await(() -> rows.getChildCount() == 4);
        assertEquals("Северяне", text(rows.getChildAt(0).findViewById(R.id.xbet_left_player_name)));

        Screens.tap(R.id.xbet_live_hockey);
        // The count alone would already hold with the old four rows, so the wait also needs the
        // new first name to confirm the hockey answer has replaced them.
        Launcher.await(() -> rows.getChildCount() == 4 && text(rows.getChildAt(0).findViewById(R.id.xbet_left_player_name)).equals("Медведи"));
        JSONObject asked = GameServers.last("api/allow/1xbet/matches").body;
        assertEquals(2, asked.getInt("sport_id"));
        assertEquals(true, asked.getBoolean("is_live"));
        View match = rows.getChildAt(1);
        assertEquals("Рыси", text(match.findViewById(R.id.xbet_left_player_name)));
        // Live rows carry scores, and this hockey match stands at 1:1.
        assertEquals("1", text(match.findViewById(R.id.xbet_left_player_score)));
        assertEquals("1", text(match.findViewById(R.id.xbet_right_player_score)));

        leave();
        // After leaving, the sport tabs are gone along with the page.
        assertNull(Screens.newest(R.id.xbet_live_hockey));
    }

    /** Every HUD window closed at once while the live page is open: its polling stops. */
    @Test
    public void closingTheHudWindowsStopsThePolling() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("zenlaTro_open", 1, 3, 4, 5, 2500, 40);
        Screens.tap(R.id.xbet_live_btn);
        // Waiting for the first match request proves the live polling has started before the
        // windows are closed.
        Launcher.await(() -> GameServers.last("api/allow/1xbet/matches") != null);
        game.closeHudWindows();
        Engine.idle();
        assertNull(Screens.newest(R.id.xbet_live_hockey));
        // The first pause lets any request already in flight land before the calls are counted.
        Thread.sleep(500);
        int asked = GameServers.calls().size();
        // The 2.5 s wait must span at least one polling period for equal counts to prove the
        // polling stopped.
        Thread.sleep(2_500);
        Engine.idle();
        assertEquals(asked, GameServers.calls().size());
    }

    @Test
    public void theProfileAndTheRatingShowWhatTheEngineSends() {
        Engine.startGame();
        Engine.command("zenlaTro_open", 1, 3, 4, 5, 2500, 40);
        Screens.tap(R.id.xbet_profile_btn);
        // Opening the profile only asks the engine; the screen is filled by the three commands
        // that follow.
        Engine.Rpc asked = Engine.lastRpc("zenlaTroProfile_getData");
        // The second value, 58, becomes the win rate "58%".
        Engine.command("zenlaTroProfile_setData", 12, 58, 7, 18500, 5, 6000);
        // Stake 1000, win 1850 shown as "1 850 ₽", and true shown as "Победа".
        Engine.command("zenlaTroProfile_addItem", 0, 1000, 1850, true, "12.12 18:00");
        Engine.command("zenlaTroProfile_complete");
        assertEquals("58%", text(Screens.newest(R.id.xbet_profile_win_rate)));
        assertEquals("1 850 ₽", text(Screens.newest(R.id.xbet_sort_by_win)));
        assertEquals("Победа", text(Screens.newest(R.id.xbet_sort_by_result)));
        assertEquals("zenlaTroProfile_getData", asked.name);
        Screens.tap(R.id.xbet_back_btn);
        assertNull(Screens.newest(R.id.xbet_profile_win_rate));

        Screens.tap(R.id.xbet_rating_btn);
        // The third value is the item's sport: 0 shows on the default tab and 1 on the hockey tab,
        // so each tab lists one row.
        Engine.command("zenlaTroRating_addRatingItem", 25000, 61000, 0, "12.12\n18:00", "Звезда", "Метеор", "", "");
        Engine.command("zenlaTroRating_addRatingItem", 9000, 20000, 1, "13.12\n19:00", "Лоси", "Соколы", "", "");
        Engine.command("zenlaTroRating_complete");
        ViewGroup rows = (ViewGroup) Screens.newest(R.id.xbet_scroll_table_layout);
        assertEquals(1, rows.getChildCount());
        assertEquals("Звезда", text(rows.getChildAt(0).findViewById(R.id.xbet_left_player_name)));
        assertEquals("61 000 ₽", text(rows.getChildAt(0).findViewById(R.id.xbet_win)));
        Screens.tap(R.id.xbet_rating_hockey);
        // The same table is reused, and switching tabs swaps its single row.
        assertEquals(1, rows.getChildCount());
        assertEquals("Лоси", text(rows.getChildAt(0).findViewById(R.id.xbet_left_player_name)));
        leave();
    }

    /** Back from the open page and the menu closed: their clocks and polling stop. */
    private static void leave() {
        Screens.tap(R.id.xbet_back_btn);
        Screens.tap(R.id.xbet_close_btn);
        assertNull(Screens.newest(R.id.xbet_live_btn));
    }

    private static String text(View view) {
        // The view must be a TextView.
        return ((TextView) view).getText().toString();
    }
}
