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
        GameServers.start();
        GameServers.pointHosts();
    }

    @After
    public void stopServers() {
        GameServers.stop();
    }

    @Test
    public void aBetIsMadeOnAMatchOfTheLine() throws JSONException {
        GrandGame game = Engine.startGame();
        Engine.command("zenlaTro_open", 1, 3, 4, 5, 2500, 40);
        assertEquals("2500 ₽", text(game.findViewById(R.id.xbet_header_balance)));
        assertEquals("40 GC", text(game.findViewById(R.id.xbet_donate_header_balance)));

        Screens.tap(R.id.xbet_line_btn);
        ViewGroup rows = (ViewGroup) Screens.newest(R.id.xbet_scroll_table_layout);
        Launcher.await(() -> rows.getChildCount() == 4);
        JSONObject asked = GameServers.last("api/allow/1xbet/matches").body;
        assertEquals(1, asked.getInt("sport_id"));
        assertFalse(asked.getBoolean("is_live"));
        View match = rows.getChildAt(0);
        assertEquals("Южане", text(match.findViewById(R.id.xbet_left_player_name)));
        assertEquals("Горняк", text(match.findViewById(R.id.xbet_right_player_name)));
        assertEquals("П2 2.75x", text(match.findViewById(R.id.xbet_right_coeff)));

        Screens.tap(match.findViewById(R.id.xbet_make_bet));
        assertEquals("Южане", text(Screens.newest(R.id.xbet_left_player_name)));
        Screens.newest(R.id.xbet_coeff_3).performClick();
        ((EditText) Screens.newest(R.id.xbet_bet_text)).setText("1000");
        assertEquals("2 750 ₽", text(Screens.newest(R.id.xbet_bet)));
        Screens.tap(R.id.xbet_make_bet_btn);

        Engine.Rpc bet = Engine.lastRpc("zenlaTro_makeBet");
        assertEquals(1000, bet.readInt());
        assertEquals(104, bet.readInt());
        assertEquals(2, bet.readInt());
        assertNull(Screens.newest(R.id.xbet_make_bet_btn));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
