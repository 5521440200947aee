package com.telvinia.cr.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.Engine.Rpc;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import java.time.Duration;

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
        assertEquals("Макс. (5.0k)", text(game, R.id.bj_set_bet_max));
        assertEquals("Фишек\n7000", text(game, R.id.bj_coins_count));
        game.findViewById(R.id.bj_set_bet_max).performClick();
        game.findViewById(R.id.bj_set_bet_submit).performClick();
        assertEquals(5000, Engine.lastRpc("blackJackSetBet_play").readInt());

        Engine.command("grandCasino_closeBlackJackSetBet");
        wait(2000);
        assertNull(game.findViewById(R.id.bj_set_bet_input));
        Engine.command("grandCasino_initBlackJack");
        Engine.command("blackJack_updatePlayerName", 0, "Ivan_Petrov");
        Engine.command("blackJack_updateCoins", 2000, 5000);
        Engine.command("blackJack_addCard", 0, 12, 1);
        Engine.command("blackJack_updateScore", 0, 23);
        wait(2000);
        assertEquals("Ivan Petrov", text(game, R.id.bj_player_name_0));
        assertEquals("Текущая ставка\n5000", text(game, R.id.bj_coins_bet));
        assertEquals(1, ((BlackJackStackView) game.findViewById(R.id.bj_player_cards_0)).bitmaps.size());
        assertEquals(View.VISIBLE, game.findViewById(R.id.bj_player_status_0).getVisibility());
        game.findViewById(R.id.bj_hit_btn).performClick();
        assertEquals("blackJack_hit", Engine.rpcs().get(Engine.rpcs().size() - 1).name);

        Engine.command("blackJack_showResult", false, 5000);
        View loss = game.findViewById(R.id.bj_victory_loss);
        assertEquals("- 5000", ((TextView) loss.findViewById(R.id.grand_price_text)).getText().toString());
        loss.findViewById(R.id.grand_close_button).performClick();
        assertTrue(Engine.lastRpc("blackJack_close").readBoolean());
        wait(2000);
        assertNull(game.findViewById(R.id.bj_hit_btn));
    }

    private static String text(GrandGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
