/*
 * Opens the spawn selector for a character made with an extra argument of 3. Only the icons the
 * character may use are drawn as selectable, and the house icon is drawn disabled. Touching the
 * disabled house icon sends nothing. Touching the family icon posts the character, server and
 * spawn to api/character/spawn before the download screen starts.
 */
package com.telvinia.launcher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.launcher.Launcher;
import com.telvinia.launcher.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Account;
import server.GameServers;

@RunWith(RobolectricTestRunner.class)
public class SpawnSelectorMenuActivityTest {

    @Test
    public void onlyTheCharactersSpawnsAreOfferedAndTheChosenOneIsSentBeforeTheDownload() throws Exception {
        Launcher.start();
        Account account = Launcher.signIn("Mirra");
        // The last argument, 3, is what comes back as the spawn sent below.
        JSONObject ivan = Launcher.character(account, 2, "Ivan_Petrov", 0, 3);
        MainMenuActivity menu = Launcher.open(MainMenuActivity.class);
        Launcher.await(() -> menu.spinKitView.getVisibility() == View.INVISIBLE);
        // List index 1 is the server sent as id 2.
        SessionManager.getInstance().selectedServer = 1;
        SessionManager.getInstance().selectedCharacterId = ivan.getInt("id");

        SpawnSelectorMenuActivity spawn = Launcher.open(SpawnSelectorMenuActivity.class);
        assertEquals(R.drawable.launcher_icon_railway_station_not_en, shadowOf(spawn.selectRailwayStationButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.launcher_icon_family_not_en, shadowOf(spawn.selectFamilyButton.getDrawable()).getCreatedFromResId());
        // The house icon uses its disabled drawable, and touching it below sends no spawn request.
        assertEquals(R.drawable.launcher_icon_house_dis, shadowOf(spawn.selectHouseButton.getDrawable()).getCreatedFromResId());
        Launcher.touch(spawn.selectHouseButton, 1, 1);
        assertNull(GameServers.last("api/character/spawn"));
        Launcher.touch(spawn.selectFamilyButton, 1, 1);
        // The spawn request answers asynchronously, so the test waits for the download screen to
        // be queued.
        Launcher.await(() -> shadowOf(spawn).peekNextStartedActivity() != null);

        JSONObject sent = GameServers.last("api/character/spawn").body;
        assertEquals(ivan.getInt("id"), sent.getInt("id"));
        assertEquals(2, sent.getInt("server"));
        assertEquals(3, sent.getInt("spawn"));
        // The spawn request also sets the account's game server to 2 on the server.
        assertEquals(2, account.gameServer);
        // The click_select_spawn event is logged with no fields.
        assertEquals(0, Launcher.event("click_select_spawn").length());
        assertEquals(DownloadMenuActivity.class.getName(), shadowOf(spawn).getNextStartedActivity().getComponent().getClassName());
    }
}
