/*
 * Checks the fraction pages against a fixed roster sent by showMain(): a current rank whose flags
 * partly follow the leader argument, a second rank "Рядовой", two members, and then the command
 * that shows the main page. main() and settings() read views from GrandFraction.instance.pages, so
 * they always see the pages held by the code under test. Toggles and taps on a page send RPCs that
 * the tests read field by field, in the order the fields were written. The leader's settings page
 * opens only when the current rank allows it; otherwise a notification is shown.
 */
package com.telvinia.cr.fractions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fraction's main page the engine opens with grandFractions_showMain, and the leader's settings. */
@RunWith(RobolectricTestRunner.class)
public class GrandFractionTest {

    private GrandGame game;

    @Test
    public void membersRanksActionsStorageAndPermissions() {
        showMain(true);
        assertEquals("Полиция", text(main(), R.id.fraction_header_title2));
        assertEquals("Всего участников: 2", text(main(), R.id.fraction_members));
        assertEquals("открыт", text(main(), R.id.fraction_storage_title));
        ViewGroup table = main().findViewById(R.id.fraction_scroll_table_layout);
        assertEquals(2, table.getChildCount());
        // Members keep the order they were added in until a column is clicked. The first row's
        // rank argument 1 is shown by the name added for rank 1.
        assertEquals("Ivan_Petrov", text(table.getChildAt(0), R.id.fraction_name));
        assertEquals("Рядовой", text(table.getChildAt(0), R.id.fraction_rank));
        // The first row is selected at start, and its name is shown with the underscore turned
        // into a space.
        assertEquals("Ivan Petrov", text(main(), R.id.fraction_selected_member_name));
        // the actions the leader's rank allows show, the others don't
        assertEquals(View.VISIBLE, main().findViewById(R.id.fraction_up_rang).getVisibility());
        assertEquals(View.GONE, main().findViewById(R.id.fraction_down_rang).getVisibility());

        // promote the second member
        table.getChildAt(1).performClick();
        assertEquals("Anna Smirnova", text(main(), R.id.fraction_selected_member_name));
        main().findViewById(R.id.fraction_up_rang).performClick();
        // The promotion RPC carries three ints, read here as 0, 0 and 1. Each readInt() moves on
        // to the next field in the order they were written.
        Engine.Rpc promote = Engine.lastRpc("grandFraction_controlBtnClick");
        assertEquals(0, promote.readInt());
        assertEquals(0, promote.readInt());
        assertEquals(1, promote.readInt());

        // close the storage
        ((CompoundButton) main().findViewById(R.id.fraction_storage_switch)).setChecked(false);
        // The storage title changes to "закрыт" at once, with no reply from the engine.
        assertEquals(false, Engine.lastRpc("grandFraction_setStorageStatus").readBoolean());
        assertEquals("закрыт", text(main(), R.id.fraction_storage_title));

        // the leader's settings: permissions of the first rank, then of the second
        main().findViewById(R.id.fraction_lmenu_layout).performClick();
        Engine.idle();
        // The second int of getPerms is the rank whose permissions are requested: 0 here, and 1
        // after rank 1 is picked below.
        Engine.Rpc perms = Engine.lastRpc("grandFraction_getPerms");
        assertEquals(0, perms.readInt());
        assertEquals(0, perms.readInt());
        Engine.command("grandFractionSettings_addPerm", 3, "Склад", "Доступ к складу", false);
        // Permissions added by addPerm appear in the list only after showPerms.
        Engine.command("grandFractionSettings_showPerms");
        View perm = ((ViewGroup) settings().findViewById(R.id.perms_list)).getChildAt(0);
        assertEquals("Склад", text(perm, R.id.fraction_perm_title));
        ((CompoundButton) perm.findViewById(R.id.fraction_perm_switch)).setChecked(true);
        // The update carries the same two ints as getPerms, followed by the permission id 3 and
        // the switch's new state.
        Engine.Rpc update = Engine.lastRpc("grandFraction_permUpdate");
        assertEquals(0, update.readInt());
        assertEquals(0, update.readInt());
        assertEquals(3, update.readInt());
        assertEquals(true, update.readBoolean());

        settings().findViewById(R.id.fraction_select_rang_btn).performClick();
        // The rank picker is a PopupWindow found through the application's shadow. Child 1 is the
        // second rank, "Рядовой".
        PopupWindow ranks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ranks.getContentView().findViewById(R.id.fraction_rang_tooltip)).getChildAt(1).performClick();
        assertEquals("Рядовой", text(settings(), R.id.fraction_select_rang_btn));
        perms = Engine.lastRpc("grandFraction_getPerms");
        assertEquals(0, perms.readInt());
        assertEquals(1, perms.readInt());
    }

    @Test
    public void aRankWithoutRightsGetsNoLeaderMenu() {
        showMain(false);
        assertEquals(View.GONE, main().findViewById(R.id.fraction_up_rang).getVisibility());
        // The storage description is INVISIBLE rather than GONE, so it still takes up its space.
        assertEquals(View.INVISIBLE, main().findViewById(R.id.fraction_storage_desc).getVisibility());

        main().findViewById(R.id.fraction_lmenu_layout).performClick();

        // settings() is null because the page was never shown. The refusal goes to the newest
        // child of the notification container.
        assertNull(settings());
        ViewGroup notices = game.findViewById(R.id.notification_container);
        assertEquals("У вас нет доступа к меню лидера",
                text(notices.getChildAt(notices.getChildCount() - 1), R.id.notification_text));
    }

    @Test
    public void theTableFiltersOnlineMembersAndSortsByTheChosenColumn() {
        showMain(true);
        ViewGroup table = main().findViewById(R.id.fraction_scroll_table_layout);

        ((CompoundButton) main().findViewById(R.id.fraction_online_switch)).setChecked(true);
        // With the online switch on, only the first member's row remains.
        assertEquals(1, table.getChildCount());
        assertEquals("Ivan_Petrov", text(table.getChildAt(0), R.id.fraction_name));

        ((CompoundButton) main().findViewById(R.id.fraction_online_switch)).setChecked(false);
        ViewGroup columns = main().findViewById(R.id.fractions_title_block);
        assertEquals("Ур.", ((TextView) columns.getChildAt(3)).getText().toString());
        // Column 3 is the level column. With levels 5 and 10, the sort puts the level-10 member
        // first, so the order is descending.
        columns.getChildAt(3).performClick();
        assertEquals("Anna_Smirnova", text(table.getChildAt(0), R.id.fraction_name));

        // an update of the member now in the second row, who went offline
        Engine.command("grandFractionMain_updateMember", 0, 1, 6, 1, 12, "Ivan_Petrov", "был вчера");
        assertEquals("Anna_Smirnova", text(table.getChildAt(0), R.id.fraction_name));
        assertEquals("6 ур.", text(table.getChildAt(1), R.id.fraction_lvl));
        // After the update, the status text no longer has the green colour 0xFF82FF6D.
        assertNotEquals(0xFF82FF6D, ((TextView) table.getChildAt(1).findViewById(R.id.fraction_online_status)).getCurrentTextColor());
    }

    private void showMain(boolean leader) {
        game = Engine.startGame();
        Engine.command("grandFractions_addCurrentRang", 0, "Лидер", leader, leader, leader, leader, false, leader, false, false, false, leader);
        Engine.command("grandFractions_addRang", 1, "Рядовой");
        Engine.command("grandFractionMain_addMember", 0, 1, 5, 1, 12, "Ivan_Petrov", "в сети");
        Engine.command("grandFractionMain_addMember", 1, 0, 10, 0, 3, "Anna_Smirnova", "был вчера");
        Engine.command("grandFractions_showMain", 250000, 2, 1, 1, 0, "Полиция");
        // the page's loading ends 300 ms later on a timer
        try {
            // The thread sleeps 400 ms of real time, past the page's 300 ms timer, and
            // Engine.idle() then runs whatever the timer left for the main thread.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // An interruption fails the test rather than continuing with a page that may not have
            // finished loading.
            throw new AssertionError(e);
        }
        Engine.idle();
    }

    private static View main() {
        // getView() gives null for a page that was never shown, which the no-rights test relies
        // on.
        return GrandFraction.instance.pages.get(GrandFraction.Page.MAIN).getView();
    }

    private static View settings() {
        return GrandFraction.instance.pages.get(GrandFraction.Page.SETTINGS).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
