/*
 * Opens the server list for a signed-in account. It checks that each server gets a slot with its
 * name and online counts. It also checks that touching a slot stores the slot's list index, logs
 * the server's id and opens the character selector.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectorMenuActivityTest {

    @Test
    public void listsTheServersAndAServerOpensItsCharacters() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // The account's only character, created with 2 as its server argument.
        Launcher.character(account, 2, "Ivan_Petrov", 0);
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);

        ServerSelectorMenuActivity servers = Launcher.open(ServerSelectorMenuActivity.class);
        assertEquals(2, servers.serverSlotsLayout.getChildCount());
        View second = servers.serverSlotsLayout.getChildAt(1);
        assertEquals("SERVER #2", ((TextView) second.findViewById(R.id.server_name)).getText().toString());
        assertEquals("0", ((TextView) second.findViewById(R.id.slots_count)).getText().toString());
        assertEquals(" /1000", ((TextView) second.findViewById(R.id.max_slots)).getText().toString());
        // The slot's back view is touched at (1, 1) rather than clicked.
        Launcher.touch(second.findViewById(R.id.server_slot_back), 1, 1);

        CharacterSelectorMenuActivity characters = Launcher.next(servers, CharacterSelectorMenuActivity.class);
        // The second slot has list index 1, while the event below carries its server id 2.
        assertEquals(1, SessionManager.getInstance().selectedServer);
        assertEquals(2, Launcher.event("click_select_server").getInt("server_id"));
        // The first slot's tag is 1 and the second's 0, matching the single character created
        // above.
        assertEquals(1, characters.characterBack1.getTag());
        assertEquals(0, characters.characterBack2.getTag());
    }
}
