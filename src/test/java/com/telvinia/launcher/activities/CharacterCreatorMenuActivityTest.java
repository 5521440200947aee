package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class CharacterCreatorMenuActivityTest {

    /** Signed in, server 1 chosen, the creator open. */
    private static CharacterCreatorMenuActivity open() throws Exception {
        Launcher.start();
        Launcher.signIn("Mirra");
        // selectedServer is an index into GameServerManager.servers, not a server number; the
        // number sent is that entry's server field.
        SessionManager.getInstance().selectedServer = 0;
        return Launcher.open(CharacterCreatorMenuActivity.class);
    }

    /** Typed into the field and confirmed with the keyboard's Done. */
    private static void type(EditText field, String text) {
        field.setText(text);
        // Done runs the editor action, where the name is checked and tidied, and idle lets the
        // tasks it posts run before the test reads the field.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Launcher.idle();
    }

    @Test
    public void aFemaleCharacterIsRegisteredOnTheChosenServerAndTheSelectorShowsIt() throws Exception {
        CharacterCreatorMenuActivity creator = open();

        // Done rewrites the Cyrillic names in Latin letters with only the first capitalised:
        // "иван" becomes "Ivan" and "ПЕТРОВА" becomes "Petrova".
        type(creator.characterFirstnameEdit, "иван");
        type(creator.characterLastnameEdit, "ПЕТРОВА");
        assertEquals("Ivan", creator.characterFirstnameEdit.getText().toString());
        assertEquals("Petrova", creator.characterLastnameEdit.getText().toString());
        Launcher.click(creator.femaleSkinIcon);
        Launcher.click(creator.nextButton);
        Launcher.await(() -> creator.isFinishing());

        // The register request carries sex 1 for the female icon and the name joined as
        // "Ivan_Petrova".
        JSONObject sent = GameServers.last("api/character/register").body;
        assertEquals(1, sent.getInt("sex"));
        assertEquals("Ivan_Petrova", sent.getString("name"));
        assertEquals(GameServerManager.servers.get(0).server, sent.getInt("server"));
        assertEquals("FEMALE", Launcher.event("create_character").getString("gender"));
        // The creator finishes and the selector follows, showing the new character in its first
        // slot, whose tag is 1.
        CharacterSelectorMenuActivity selector = Launcher.next(creator, CharacterSelectorMenuActivity.class);
        assertEquals("Ivan_Petrova", CharacterManager.getInstance().characters.get(0).userName);
        assertEquals(1, selector.characterBack1.getTag());
    }

    @Test
    public void theManIconTakesBackTheFemaleChoice() throws Exception {
        CharacterCreatorMenuActivity creator = open();
        creator.characterFirstnameEdit.setText("Ivan");
        creator.characterLastnameEdit.setText("Petrov");

        Launcher.click(creator.femaleSkinIcon);
        // Only the last icon clicked counts, so female then man registers sex 0 and the event says
        // MALE.
        Launcher.click(creator.manSkinIcon);
        Launcher.click(creator.nextButton);
        Launcher.await(() -> creator.isFinishing());

        assertEquals(0, GameServers.last("api/character/register").body.getInt("sex"));
        assertEquals("MALE", Launcher.event("create_character").getString("gender"));
    }

    @Test
    public void aNameAgainstTheRulesIsNotSent() throws Exception {
        CharacterCreatorMenuActivity creator = open();

        type(creator.characterFirstnameEdit, "I");
        // A one-letter name is refused as soon as Done is pressed.
        assertEquals("Длина имени должна быть не меньше двух символов", ShadowToast.getTextOfLatestToast());
        creator.characterFirstnameEdit.setText("Ivan");
        creator.characterLastnameEdit.setText("McDonald");
        Launcher.click(creator.nextButton);
        // "McDonald" fails the character check on the next button, before any request.
        assertEquals("Недопустимые символы в имени или фамилии персонажа", ShadowToast.getTextOfLatestToast());
        creator.characterLastnameEdit.setText("Petrovichevskiy_Junior");
        Launcher.click(creator.nextButton);
        // "Ivan" plus "Petrovichevskiy_Junior" is 4 + 22 letters, above the 22 allowed for both
        // names together.
        assertEquals("Длина имени и фамилии должна быть не больше 22 символов", ShadowToast.getTextOfLatestToast());

        assertNull(GameServers.last("api/character/register"));
    }

    @Test
    public void aTakenNameIsRefusedAndTheCreatorStays() throws Exception {
        CharacterCreatorMenuActivity creator = open();
        Account account = GameServers.accounts.values().iterator().next();
        // Registers Ivan_Petrov on the chosen server's number for the signed-in account, so the
        // same name typed below is taken.
        Launcher.character(account, GameServerManager.servers.get(0).server, "Ivan_Petrov", 0);
        creator.characterFirstnameEdit.setText("Ivan");
        creator.characterLastnameEdit.setText("Petrov");

        Launcher.click(creator.nextButton);
        // The refusal comes from the server, so the wait needs both the request and the toast.
        Launcher.await(() -> GameServers.last("api/character/register") != null && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Имя персонажа уже занято\n(name , register_character)", ShadowToast.getTextOfLatestToast());
        assertEquals(false, creator.isFinishing());
        // After a refusal the creator stays open and starts no other screen.
        assertNull(org.robolectric.Shadows.shadowOf(creator).getNextStartedActivity());
    }
}
