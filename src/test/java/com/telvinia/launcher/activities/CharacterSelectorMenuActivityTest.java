/*
 * Drives the character-selection screen through the Launcher test helper against the fake
 * GameServers backend. Each test signs in and creates characters on the server side. It then opens
 * the selector through open(), which first shows the main menu and waits for its spinner to hide,
 * so the character list is in place before the selector reads it. Slots are checked through the
 * text they show and the Integer tags on their backgrounds, then touched to see which screen
 * follows.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;

@RunWith(RobolectricTestRunner.class)
public class CharacterSelectorMenuActivityTest {

    /** Signed in with the characters loaded (as the main menu loads them) and server 1 chosen. */
    private static CharacterSelectorMenuActivity open() {
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        // The spinner going invisible is the sign the main menu finished loading, so the selector
        // does not open before the characters are there.
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        // Index 0 picks the first server, so only characters made with server 1 in
        // Launcher.character belong on this screen.
        SessionManager.getInstance().selectedServer = 0;
        return Launcher.open(CharacterSelectorMenuActivity.class);
    }

    @Test
    public void aCharacterOfTheServerLeadsToItsSpawnChoice() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // A character on server 2 must not take a slot here; slot 1 still shows Ivan_Petrov below.
        Launcher.character(account, 2, "Other_Server", 0);
        JSONObject ivan = Launcher.character(account, 1, "Ivan_Petrov", 0, 4);
        CharacterSelectorMenuActivity characters = open();

        assertEquals("07", text(characters, R.id.create_character_level1));
        assertEquals("Ivan_Petrov\n₽ 1 500", text(characters, R.id.create_character_blocked_text_1));
        // Tag 0 marks an empty slot; the second test shows that touching such a slot opens the
        // creator.
        assertEquals(0, characters.characterBack2.getTag());
        assertEquals(0, characters.characterBack3.getTag());
        // A touch at (1, 1) lands just inside the slot's top-left corner.
        Launcher.touch(characters.characterBack1, 1, 1);

        SpawnSelectorMenuActivity spawn = Launcher.next(characters, SpawnSelectorMenuActivity.class);
        assertEquals(ivan.getInt("id"), SessionManager.getInstance().selectedCharacterId);
        // The analytics event is reported with no parameters.
        assertEquals(0, Launcher.event("click_select_character").length());
        assertEquals(2, spawn.spawnEnabled.values().stream().filter(b -> b).count());
    }

    @Test
    public void aBannedCharacterShowsTheBanAndAnEmptySlotOpensTheCreator() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        Launcher.character(account, 1, "Ivan_Petrov", 0).put("banInfo", new JSONObject()
                .put("banAdmin", "Admin_One").put("banReason", "cheats").put("banTime", 1700000000));
        CharacterSelectorMenuActivity characters = open();

        // Tag 2 marks a banned character, against 0 for the empty slots checked below.
        assertEquals(2, characters.characterBack1.getTag());
        assertEquals("Администратор: Admin_One\nПричина: cheats", text(characters, R.id.create_character_blocked_text_1));
        // The expected end time is formatted by banInfo itself, so the test does not pin a date
        // format.
        assertEquals("ЗАБЛОКИРОВАН\nДО " + CharacterManager.getInstance().characters.get(0).banInfo.getBanTimeAsString(),
                text(characters, R.id.create_character_blocked_time_text_1));
        assertEquals(Arrays.asList(0, 0), Arrays.asList(characters.characterBack2.getTag(), characters.characterBack3.getTag()));
        Launcher.touch(characters.characterBack2, 1, 1);

        assertEquals(CharacterCreatorMenuActivity.class.getName(),
                shadowOf(characters).getNextStartedActivity().getComponent().getClassName());
        // The selector finishes itself when it hands over to the creator.
        assertEquals(true, characters.isFinishing());
    }

    /**
     * Reads the text of the view with this id; throws ClassCastException if that view is not a
     * TextView.
     */
    private static String text(CharacterSelectorMenuActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
