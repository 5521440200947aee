/*
 * Checks the tutorial screens driven by engine commands: the start screen, paged quest dialogs,
 * the skip button and a quest modal. Each test starts a game, sends commands through
 * Engine.command and reads the text and visibility of the views. Clicks are checked through
 * Engine.lastRpc, which finds the RPC that the click sent back.
 */
package com.telvinia.cr.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial: its start screen, the engine's quest dialogs, the skip button. */
@RunWith(RobolectricTestRunner.class)
public class GrandQuestsTest {

    @Test
    public void theTutorialStartsAndItsQuestDialogIsAccepted() {
        GrandGame game = Engine.startGame();
        // The arguments are the title, the description, the start label and the skip label.
        Engine.command("questsStart_show", "Обучение", "Пройдите обучение", "Начать", "Пропустить");
        assertEquals("Пройдите обучение", text(game, R.id.quest_start_desc));
        game.findViewById(R.id.quests_start_education).performClick();
        assertNotNull(Engine.lastRpc("questsStart_startEducation"));
        // shown again with no skip label: no blank skip button, and the start button works again
        Engine.command("questsStart_show", "Обучение", "Пройдите обучение", "Начать", "");
        // An empty skip label hides the skip button.
        assertEquals(View.GONE, game.findViewById(R.id.quests_skip_education).getVisibility());
        assertTrue(game.findViewById(R.id.quests_start_education).isEnabled());

        Engine.command("hud_startEducation");
        assertEquals(View.VISIBLE, game.findViewById(R.id.skip_education).getVisibility());
        // The content is split at ".page:" into "Откройте меню." and "Выберите инвентарь.", so the
        // counter reads "1/2".
        Engine.command("quests_showDialog", "Шаг 1", "Откройте меню.page:Выберите инвентарь.", 0);
        assertEquals("Откройте меню.", text(game, R.id.quest_dialog_content));
        assertEquals("1/2", text(game, R.id.quest_dialog_pages_count));
        // Accept stays hidden until the last page is shown.
        assertEquals(View.GONE, game.findViewById(R.id.quest_dialog_accept).getVisibility());
        game.findViewById(R.id.quest_dialog_next_page).performClick();
        assertEquals("Выберите инвентарь.", text(game, R.id.quest_dialog_content));
        // Accept is clicked on page 2, after next-page, since only then is it shown.
        game.findViewById(R.id.quest_dialog_accept).performClick();
        assertNotNull(Engine.lastRpc("quests_accept"));

        game.findViewById(R.id.skip_education).performClick();
        assertNotNull(Engine.lastRpc("education_end"));
    }

    @Test
    public void aQuestModalIsCompleted() {
        GrandGame game = Engine.startGame();
        Engine.command("quests_showModal", "Первая работа", "Устройтесь на ферму", "quest_farm", "500 ₽", "Готово", 2, false);
        // For these arguments the modal is expected to show the status "выполнен".
        assertEquals("выполнен", text(game, R.id.quest_modal_status));
        game.findViewById(R.id.quest_modal_complete).performClick();
        assertNotNull(Engine.lastRpc("quests_completeModal"));
    }

    private static String text(GrandGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }
}
