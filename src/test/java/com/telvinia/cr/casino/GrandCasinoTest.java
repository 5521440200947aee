/*
 * Tests of the casino games: the blackjack bet screen and table, dice, slot machine, roulette and
 * Russian roulette. Each game is opened and fed by engine commands named after it, and the tests
 * check the views it fills and the RPCs it sends back. Two kinds of waiting are used. wait
 * advances the Robolectric main looper clock, which runs animations and delayed removals. until
 * sleeps in real time and idles the engine, for screens whose timers tick on their own threads.
 * The helpers last and count read the engine's recorded RPC list; text reads a view's caption.
 */
package com.telvinia.cr.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.Engine.Rpc;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The casino's games, opened by the engine's init commands inside the HUD. */
@RunWith(RobolectricTestRunner.class)
public class GrandCasinoTest {

    @Test
    public void blackJackBetThenTableThenResult() {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initBlackJackSetBet");
        Engine.command("blackJackSetBet_setMinAndMaxBet", 100, 5000);
        Engine.command("blackJackSetBet_setCoins", 7000);
        // The max bet of 5000 is shown in thousands with one decimal, as 5.0k.
        assertEquals("Макс. (5.0k)", text(game, R.id.bj_set_bet_max));
        assertEquals("Фишек\n7000", text(game, R.id.bj_coins_count));
        game.findViewById(R.id.bj_set_bet_max).performClick();
        game.findViewById(R.id.bj_set_bet_submit).performClick();
        // The max button fills in 5000, and submit sends that amount with the play RPC.
        assertEquals(5000, Engine.lastRpc("blackJackSetBet_play").readInt());

        Engine.command("grandCasino_closeBlackJackSetBet");
        // The bet screen goes away only after its delayed close, so the check follows 2 s of
        // looper time.
        wait(2000);
        assertNull(game.findViewById(R.id.bj_set_bet_input));
        Engine.command("grandCasino_initBlackJack");
        // The name is sent with an underscore and shown with a space.
        Engine.command("blackJack_updatePlayerName", 0, "Ivan_Petrov");
        // The bet line shows the second updateCoins argument, 5000.
        Engine.command("blackJack_updateCoins", 2000, 5000);
        Engine.command("blackJack_addCard", 0, 12, 1);
        // the dealer's hidden card comes as the back side
        Engine.command("blackJack_addCard", 4, 0, 4);
        // The score 23 gives player 0 the status "Перебор", while the 18 sent for index 1 leaves
        // status_1 hidden.
        Engine.command("blackJack_updateScore", 0, 23);
        Engine.command("blackJack_updateScore", 1, 18);
        wait(2000);
        assertEquals("Ivan Petrov", text(game, R.id.bj_player_name_0));
        assertEquals("Текущая ставка\n5000", text(game, R.id.bj_coins_bet));
        // The player's stack holds one card; the dealer's holds two, the back side counted as a
        // card.
        assertEquals(1, ((BlackJackStackView) game.findViewById(R.id.bj_player_cards_0)).bitmaps.size());
        assertEquals(2, ((BlackJackStackView) game.findViewById(R.id.bj_dealer_cards)).bitmaps.size());
        assertEquals(View.VISIBLE, game.findViewById(R.id.bj_player_status_0).getVisibility());
        assertEquals("Перебор", text(game, R.id.bj_player_status_0));
        assertEquals(View.GONE, game.findViewById(R.id.bj_player_status_1).getVisibility());
        game.findViewById(R.id.bj_hit_btn).performClick();
        assertEquals("blackJack_hit", last().name);

        // A loss result shows the amount with a minus sign on the loss window.
        Engine.command("blackJack_showResult", false, 5000);
        View loss = game.findViewById(R.id.bj_victory_loss);
        assertEquals("- 5000", ((TextView) loss.findViewById(R.id.grand_price_text)).getText().toString());
        loss.findViewById(R.id.grand_close_button).performClick();
        // Closing after a result sends blackJack_close with true, and 2 s later the table is gone.
        assertTrue(Engine.lastRpc("blackJack_close").readBoolean());
        wait(2000);
        assertNull(game.findViewById(R.id.bj_hit_btn));
    }

    @Test
    public void clearedCardsCloseUpAndLeaveTheTable() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initBlackJack");
        Engine.command("blackJack_addCard", 0, 12, 1);
        wait(2000);
        // This test reads the card stack itself, so it needs the table built after the cards
        // arrive.
        BlackJackStackView cards = game.findViewById(R.id.bj_player_cards_0);
        assertEquals(1, cards.bitmaps.size());
        // the stack is drawn on the UI thread, so its cards are dropped there too
        Thread[] clearedOn = new Thread[1];
        // The copy keeps the one card and records which thread calls clear.
        cards.bitmaps = new ArrayList<Bitmap>(cards.bitmaps) {
            @Override
            public void clear() {
                clearedOn[0] = Thread.currentThread();
                super.clear();
            }
        };
        Engine.command("blackJack_clearCards", 0);
        // The clear arrives through a post to the main looper, so until idles the engine until the
        // stack is empty.
        until(() -> cards.bitmaps.isEmpty());
        // Clearing also resets the spacing between cards to 0.
        assertEquals(0, cards.cardSpacing);
        // The thread check shows the cards were dropped on the main looper thread.
        assertEquals(Looper.getMainLooper().getThread(), clearedOn[0]);
    }

    @Test
    public void diceWithAFixedBetRolledToAWinner() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_setCoins", 4000);
        Engine.command("grandCasino_initDicesStart");
        Engine.command("diceStart_setFixBet", 1000);
        Engine.command("grandCasino_showDicesStart");
        assertEquals("Фиксированная ставка\n1000", text(game, R.id.grand_bones_fix_bet));
        // The coin total is shown in a view with the slot machine's id, which the games share.
        assertEquals("4000", text(game, R.id.slot_machine_coins_full));
        game.findViewById(R.id.grand_bones_start_button).performClick();
        assertEquals("diceStart_start", last().name);
        Engine.command("grandCasino_closeDicesStart");
        // Closing the start screen removes it at once, with no wait needed.
        assertNull(game.findViewById(R.id.grand_bones_start_button));

        // Gives left 5, right 3, the names Ivan and Oleg and a prize of 1000.
        Engine.command("bones_show", 5, 3, "Ivan", "Oleg", true, 1000);
        // Before a result the roll button sends bones_roll; after one it sends bones_exit and
        // closes the game.
        game.findViewById(R.id.bones_roll).performClick();
        assertEquals("bones_roll", last().name);
        // The dice animation runs on a timer thread, so until waits for the left status to change.
        until(() -> text(game, R.id.bones_left_player_status).startsWith("Выпало"));
        assertEquals("Выпало: 5", text(game, R.id.bones_left_player_status));
        Engine.command("bones_roll", 1);
        until(() -> text(game, R.id.bones_right_player_status).startsWith("Выпало"));
        assertEquals("Выпало: 3", text(game, R.id.bones_right_player_status));
        // With left 5 and right 3, the timer line names Ivan with the 1000 prize.
        assertEquals("Победил Ivan (приз: 1000 фишек)", text(game, R.id.bones_timer));
        game.findViewById(R.id.bones_roll).performClick();
        assertEquals("bones_exit", last().name);
        assertNull(game.findViewById(R.id.bones_roll));
    }

    @Test
    public void slotMachineRunShowsTheWinWithCoins() {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_setCoins", 500);
        Engine.command("grandCasino_initSlotMachine");
        Engine.command("slotMachine_setPrice", 100);
        Engine.command("slotMachine_setJackpot", 250000);
        Engine.command("grandCasino_showSlotMachine");
        assertEquals(View.VISIBLE, game.findViewById(R.id.grand_slot_machine).getVisibility());
        assertEquals("Jackpot\n250000", text(game, R.id.slot_machine_jackpot_text));
        assertEquals("100", text(game, R.id.slot_machine_price_text));
        game.findViewById(R.id.slot_machine_price_text).performClick();
        assertEquals("slotMachine_clickChangePrice", last().name);
        game.findViewById(R.id.slot_machine_help_button).performClick();
        View help = game.findViewById(R.id.grand_slot_machine_help);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.findViewById(R.id.slot_machine_exit_button).performClick();
        assertEquals(View.GONE, help.getVisibility());
        // The first tap sends slotMachine_run; the second comes while the reels turn.
        game.findViewById(R.id.slot_machine_buy_button).performClick();
        // a tap while the reels turn starts no second run
        game.findViewById(R.id.slot_machine_buy_button).performClick();
        assertEquals(1, count("slotMachine_run"));

        // The win window stays hidden until the reels have turned, which takes the 10 s of looper
        // time below.
        Engine.command("slotMachine_runSlotMachine", 1, 1, 1, "5000", true, true, 5400);
        View win = game.findViewById(R.id.grand_victory_win);
        assertEquals(View.GONE, win.getVisibility());
        wait(10000);
        assertEquals(View.VISIBLE, win.getVisibility());
        assertEquals("5000 ₽", ((TextView) win.findViewById(R.id.grand_price_text)).getText().toString());
        // The coin total after the run is the last argument, 5400.
        assertEquals("Фишек:\n5400", text(game, R.id.slot_machine_coins_full));
        // The price view is held before closing, since findViewById no longer finds it once the
        // machine is closed.
        TextView price = game.findViewById(R.id.slot_machine_price_text);
        win.findViewById(R.id.grand_close_button).performClick();
        assertNull(game.findViewById(R.id.grand_slot_machine));
        // closed, the machine takes no more commands
        Engine.command("slotMachine_setPrice", 200);
        assertEquals("100", price.getText().toString());
    }

    @Test
    public void rouletteSpinsToTheSectorAndShowsThePrize() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_setCoins", 300);
        Engine.command("grandCasino_initRoulette");
        Engine.command("roulette_setPrice", 100);
        Engine.command("roulette_setAvailable", 2);
        Engine.command("grandCasino_showRoulette");
        assertEquals("100", text(game, R.id.grand_roulette_price));
        assertEquals("2", text(game, R.id.grand_roulette_available_text));
        View run = game.findViewById(R.id.grand_roulette_run);
        run.performClick();
        assertEquals("roulette_run", last().name);
        // The run button stays disabled until repeat is pressed on the win window.
        assertFalse(run.isEnabled());

        // Coins set before the spin are the ones shown once it ends: 300 becomes 200.
        Engine.command("grandCasino_setCoins", 200);
        Engine.command("roulette_startWheel", 3, "Автомобиль", true);
        wait(10000);
        View win = game.findViewById(R.id.grand_victory_win);
        // The win may still come through a timer thread after the looper time, so until waits for
        // it as well.
        until(() -> win.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, win.getVisibility());
        assertEquals("Автомобиль", ((TextView) win.findViewById(R.id.grand_price_text)).getText().toString());
        assertEquals("Фишек:\n200", text(game, R.id.slot_machine_coins_full));
        win.findViewById(R.id.grand_repeat_button).performClick();
        assertTrue(run.isEnabled());
        game.findViewById(R.id.grand_roulette_buy).performClick();
        assertEquals("roulette_buy", last().name);
    }

    @Test
    public void russianRouletteBetOnASlotThenTheWheel() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_setCoins", 1000);
        Engine.command("grandCasino_initRussianRoulette");
        Engine.command("grandCasino_showRussianRoulette");
        String before = text(game, R.id.russian_roulette_start_roulette_time);
        Engine.command("russianRoulette_startTimerVisual", 125);
        // The countdown ticks on a timer thread, so until waits for its first change from the
        // starting text.
        until(() -> !text(game, R.id.russian_roulette_start_roulette_time).equals(before));
        // 125 seconds read 02:04 at the first tick: 124 s is 2 min 4 s.
        assertEquals("02:04", text(game, R.id.russian_roulette_start_roulette_time));
        game.findViewById(R.id.i_slot8).performClick();
        // Tapping i_slot8 selects the number 7, which the bet RPC sends before the amount.
        assertEquals("7", text(game, R.id.russian_roulette_selected_text));
        ((EditText) game.findViewById(R.id.russian_roulette_input)).setText("300");
        game.findViewById(R.id.russian_roulette_bet_button).performClick();
        Rpc bet = Engine.lastRpc("russianRoulette_setBet");
        assertEquals(7, bet.readInt());
        assertEquals(300, bet.readInt());

        // The engine's confirmation writes 300 on the slot and takes it from the coins: 1000 − 300
        // = 700.
        Engine.command("russianRoulette_setBet", 300);
        assertEquals("300", ((TextView) game.findViewById(R.id.i_slot8).findViewWithTag("text")).getText().toString());
        assertEquals("Фишек\n700", text(game, R.id.slot_machine_coins_full));
        Engine.command("russianRoulette_startWheel", 7, 600, true);
        wait(10000);
        View win = game.findViewById(R.id.grand_victory_win);
        assertEquals(View.VISIBLE, win.getVisibility());
        assertEquals("+ 600", ((TextView) win.findViewById(R.id.grand_price_text)).getText().toString());
        win.findViewById(R.id.grand_repeat_button).performClick();
        assertEquals("russianRoulette_repeat", last().name);
        // Repeat sends its RPC and hides the win window.
        assertEquals(View.GONE, win.getVisibility());
        Engine.command("russianRoulette_closeMenu");
        assertNull(game.findViewById(R.id.russian_roulette_bet_button));
    }

    @Test
    public void russianRouletteSendsNoBetWithoutASlotOrAnAmount() {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initRussianRoulette");
        Engine.command("grandCasino_showRussianRoulette");
        EditText amount = game.findViewById(R.id.russian_roulette_input);
        amount.setText("300");
        // An amount but no slot selected sends no bet.
        game.findViewById(R.id.russian_roulette_bet_button).performClick();
        game.findViewById(R.id.i_slot3).performClick();
        amount.setText("");
        // A slot but an empty amount sends none either.
        game.findViewById(R.id.russian_roulette_bet_button).performClick();
        assertNull(Engine.lastRpc("russianRoulette_setBet"));

        // an amount of 0 takes the bet back
        amount.setText("0");
        game.findViewById(R.id.russian_roulette_bet_button).performClick();
        // The reset RPC carries the selected slot's number, 2 for i_slot3, just as i_slot8 gave 7.
        assertEquals(2, Engine.lastRpc("russianRoulette_resetBet").readInt());
    }

    @Test
    public void blackJackTimerCountsDownAndClearsTheStep() throws InterruptedException {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initBlackJack");
        Engine.command("blackJack_setTimer", 2, "Ходит", "Ivan");
        assertEquals("Ходит", text(game, R.id.bj_step_label));
        // The 2-second timer runs on its own thread; once it ends the timer view is hidden and the
        // step name cleared.
        until(() -> game.findViewById(R.id.bj_timer).getVisibility() == View.GONE);
        assertEquals(View.GONE, game.findViewById(R.id.bj_timer).getVisibility());
        assertEquals("", text(game, R.id.bj_step_name));
        // -1 only names the step
        Engine.command("blackJack_setTimer", -1, "Ходит", "Oleg");
        assertEquals("Oleg", text(game, R.id.bj_step_name));
        assertEquals(View.GONE, game.findViewById(R.id.bj_timer).getVisibility());
    }

    @Test
    public void blackJackRepeatAsksForANewGameOnTheBetScreen() {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initBlackJack");
        Engine.command("blackJack_showResult", true, 1000);
        View win = game.findViewById(R.id.bj_victory_win);
        assertEquals("+ 1000", ((TextView) win.findViewById(R.id.grand_price_text)).getText().toString());
        // Repeat after a win asks for a new game, and 2 s later the table is gone while the bet
        // screen is back.
        win.findViewById(R.id.grand_repeat_button).performClick();
        assertEquals("blackJack_newGame", last().name);
        wait(2000);
        assertNull(game.findViewById(R.id.bj_hit_btn));

        // an empty bet sends nothing
        game.findViewById(R.id.bj_set_bet_submit).performClick();
        assertNull(Engine.lastRpc("blackJackSetBet_play"));
        game.findViewById(R.id.bj_set_bet_close).performClick();
        // Closing the bet screen sends its own RPC and removes the screen after 2 s.
        assertEquals("blackJackSetBet_close", last().name);
        wait(2000);
        assertNull(game.findViewById(R.id.bj_set_bet_input));
    }

    @Test
    public void closingTheHudWindowsClosesEveryOpenGame() {
        GrandGame game = Engine.startGame();
        Engine.command("grandCasino_initSlotMachine");
        Engine.command("grandCasino_initRoulette");
        Engine.command("grandCasino_initDicesStart");
        Engine.command("grandCasino_initRussianRoulette");
        Engine.command("grandCasino_initBlackJackSetBet");
        Engine.command("grandCasino_initBlackJack");
        Engine.command("blackJack_showResult", true, 1000);
        // the windows close just as the player leaves the bet screen and the table
        game.findViewById(R.id.bj_set_bet_close).performClick();
        game.findViewById(R.id.bj_victory_win).findViewById(R.id.grand_repeat_button).performClick();
        // closeHudWindows runs right after the two clicks, while their delayed closes are still
        // pending.
        game.closeHudWindows();
        // Engine.idle runs the posted work, and wait lets the delayed removals of the table and
        // bet screen finish.
        Engine.idle();
        wait(2000);

        assertNull(game.findViewById(R.id.grand_slot_machine));
        assertNull(game.findViewById(R.id.grand_roulette_run));
        assertNull(game.findViewById(R.id.grand_bones_start_button));
        assertNull(game.findViewById(R.id.russian_roulette_bet_button));
        assertNull(game.findViewById(R.id.bj_set_bet_input));
        assertNull(game.findViewById(R.id.bj_hit_btn));
        // a game's commands are dropped once it is closed, and it can be opened again
        Engine.command("roulette_setPrice", 100);
        Engine.command("grandCasino_initRoulette");
        Engine.command("roulette_setPrice", 200);
        assertEquals("200", text(game, R.id.grand_roulette_price));
    }

    private static Rpc last() {
        // Expects at least one RPC recorded, since an empty list makes the index −1.
        return Engine.rpcs().get(Engine.rpcs().size() - 1);
    }

    private static int count(String name) {
        int n = 0;
        for (Rpc rpc : Engine.rpcs()) {
            if (rpc.name.equals(name)) n++;
        }
        return n;
    }

    /** Lets the screens' timer threads post their ticks and runs them, until done (15 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 100 ms, about 15 s; on timeout it just returns, and the caller's
        // assertion reports it.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Engine.idle();
        }
    }

    private static String text(GrandGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        // Advances the main looper's virtual clock and runs every task due within that time, with
        // no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
