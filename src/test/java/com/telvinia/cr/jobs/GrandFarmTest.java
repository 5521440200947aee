/*
 * Checks the farm job's menu and its tap game against what the engine sends. grandFarm_showMenu
 * sets the level and the experience shown on the cards. The start button sends grandFarm_button
 * and closes the menu. grandFarm_showGame opens the game, which sends grandFarm_gameFinish and
 * closes after the sixth tap on its item.
 */
package com.telvinia.cr.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The farm job: its menu with level and progress, and the game the engine starts. */
@RunWith(RobolectricTestRunner.class)
public class GrandFarmTest {

    @Test
    public void theMenuShowsTheLevelAndTheGameIsPlayedToItsFinish() {
        GrandGame game = Engine.startGame();
        Engine.command("grandFarm_showMenu", 3, 1800, 0);
        View card = game.findViewById(R.id.farm_card3);
        assertEquals("3", ((TextView) game.findViewById(R.id.farm_job_level)).getText().toString());
        // With level 3 and 1800 experience, card 3 shows "1800 / 3600". The 3600 comes from the
        // code under test, not from the command.
        assertEquals("1800 / 3600", ((TextView) card.findViewById(R.id.farm_card_exp)).getText().toString());
        // Card 1, below the current level, shows its complete mask.
        assertEquals(View.VISIBLE, game.findViewById(R.id.farm_card1).findViewById(R.id.farm_complete_mask).getVisibility());
        TextView button = game.findViewById(R.id.farm_button);
        assertEquals("Начать работу", button.getText().toString());

        button.performClick();
        assertNotNull(Engine.lastRpc("grandFarm_button"));
        // The menu is gone right after the tap, with no reply from the engine.
        assertNull(game.findViewById(R.id.farm_job_level));

        Engine.command("grandFarm_showGame", 1, 1);
        View item = game.findViewById(R.id.farm_game_item);
        for (int i = 0; i < 5; i++) item.performClick();
        // Five taps do not finish the game: lastRpc gives null for an RPC never sent. The sixth
        // tap is the one that sends it.
        assertNull(Engine.lastRpc("grandFarm_gameFinish"));
        item.performClick();

        assertNotNull(Engine.lastRpc("grandFarm_gameFinish"));
        assertNull(game.findViewById(R.id.farm_game_item));
    }
}
