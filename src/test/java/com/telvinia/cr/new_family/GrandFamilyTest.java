/*
 * Tests the family menu by feeding it engine commands and reading its pages back from
 * GrandFamily.instance.pages, keyed by Section. Each test calls showFamily first, which starts a
 * game, sends the header values and then familyMenu_show. A page is then opened by a tap, checked
 * for the RPC that asks the engine for its data, filled with add commands and closed with a
 * complete command before its views are read. Player actions are checked through the arguments of
 * the RPC they send, read back in the order they were written. The helpers at the bottom find
 * views by Section and id, and tap also runs Engine.idle after the click.
 */
package com.telvinia.cr.new_family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvinia.cr.Engine;
import com.telvinia.cr.GrandGame;
import com.telvinia.cr.R;
import com.telvinia.cr.family.inventory.InventoryItemView;

import engine.EngineCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The family menu the engine opens with familyMenu_show, its pages and what the player does on them. */
@RunWith(RobolectricTestRunner.class)
public class GrandFamilyTest {

    /**
     * Set by showFamily and used for views outside the family pages, such as the notification
     * container and the exit check.
     */
    private GrandGame game;

    @Test
    public void mainPageBankAndMembers() {
        showFamily(true);
        // These values come from showFamily: name Волки, bank level 2, bank counts 3 and 10, and
        // 12 members; the online count of 3 is not checked.
        assertEquals("Волки", text(GrandFamily.Section.MAIN, R.id.family_name));
        assertEquals("2 уровень", text(GrandFamily.Section.MAIN, R.id.family_bank_level));
        assertEquals("3/10", text(GrandFamily.Section.MAIN, R.id.family_bank_progress_text));
        assertEquals("Уже 12 участников", text(GrandFamily.Section.MAIN, R.id.family_already_members_text));

        // the bank: a deposit goes to the engine, which sends the new balance back
        tap(GrandFamily.Section.MAIN, R.id.family_money_back);
        // 1500 is the bank money sent in showFamily.
        assertEquals("1500 ₽", text(GrandFamily.Section.BANK, R.id.family_bank_money_text));
        ((EditText) view(GrandFamily.Section.BANK, R.id.family_money_edit_text)).setText("500");
        tap(GrandFamily.Section.BANK, R.id.family_add_money_button);
        // The deposit RPC carries the amount typed into the edit text, as an int.
        assertEquals(500, Engine.lastRpc("familyBank_addValue").readInt());
        Engine.command("familyMenu_setBankMoney", 2000);
        // The test sends the new balance and then familyBank_updateMoney before it expects the
        // bank text to read 2000 ₽.
        Engine.command("familyBank_updateMoney");
        assertEquals("2000 ₽", text(GrandFamily.Section.BANK, R.id.family_bank_money_text));
        tap(GrandFamily.Section.BANK, R.id.family_back_button);
        // A null parent shows the back button detached the bank page, while page() still returns
        // the page object and its view.
        assertNull(page(GrandFamily.Section.BANK).getView().getParent());

        // the members: asked for, listed by id, the first one selected
        EngineCalls.clear();
        tap(GrandFamily.Section.MAIN, R.id.family_members_button);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetMembers"));
        // Ivan has id 7 and money 5000, Petr has id 3 and money 100; they are sent out of id
        // order.
        Engine.command("familyMembers_addMember", 7, "Ivan", "Лидер", 10, 5000, true, 40);
        Engine.command("familyMembers_addMember", 3, "Petr", "Новичок", 2, 100, false, 10);
        Engine.command("familyMembers_complete");
        ViewGroup table = (ViewGroup) view(GrandFamily.Section.MEMBERS, R.id.family_scroll_table_layout);
        // There are three children for two members, and the members fill rows 1 and 2.
        assertEquals(3, table.getChildCount());
        // Row 1 holds Petr because his id 3 sorts before Ivan's 7.
        assertEquals("3", rowText(table.getChildAt(1), R.id.family_row_id));
        assertEquals("Petr", rowText(table.getChildAt(1), R.id.family_row_name));
        assertEquals("Новичок", rowText(table.getChildAt(1), R.id.family_row_rank));
        // The member in the first member row is the one shown in the details.
        assertEquals("Petr", text(GrandFamily.Section.MEMBERS, R.id.family_members_name));
        tap(GrandFamily.Section.MEMBERS, R.id.family_sort_money);
        // After sorting by money, Ivan, with 5000 against Petr's 100, is in the last row.
        assertEquals("Ivan", rowText(table.getChildAt(2), R.id.family_row_name));
        // The row click goes straight to its listener without tap() and selects Ivan, whose money
        // the details then show.
        table.getChildAt(2).performClick();
        assertEquals("5000 ₽", text(GrandFamily.Section.MEMBERS, R.id.family_members_money_text));
    }

    @Test
    public void withoutControlRightsTheControlPageStaysShut() {
        showFamily(false);
        // Clicked directly rather than through tap, which would also run Engine.idle.
        view(GrandFamily.Section.MAIN, R.id.family_control_button).performClick();

        // The control page is never built, so its view stays null; view() would throw a
        // NullPointerException here, which is why page() is used.
        assertNull(page(GrandFamily.Section.CONTROL_MEMBERS).getView());
        // The refusal appears as the newest notification, the last child of the container.
        ViewGroup notices = game.findViewById(R.id.notification_container);
        assertEquals("Ошибка! У Вас нет доступа к управлению семьей",
                rowText(notices.getChildAt(notices.getChildCount() - 1), R.id.notification_text));
    }

    @Test
    public void upgradesAndEnterprises() {
        showFamily(true);
        tap(GrandFamily.Section.MAIN, R.id.family_upgrade_button);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetUpgrade"));
        Engine.command("familyUpgrade_setFP", 900);
        Engine.command("familyUpgrade_setSlotContent", 2, "Склад", 300, 1, 2, "ур.", "ур.", 1, 5, false);
        Engine.command("familyUpgrade_complete");
        assertEquals("900 fp", text(GrandFamily.Section.UPGRADE, R.id.family_upgrade_header_fp));
        View slot = view(GrandFamily.Section.UPGRADE, R.id.family_upgrade_slot2);
        assertEquals("Склад", rowText(slot, R.id.family_upgrade_slot_header));
        // Only slot 2 got content, so slot 1 keeps its blur image visible.
        assertEquals(View.VISIBLE, view(GrandFamily.Section.UPGRADE, R.id.family_upgrade_slot1).findViewById(R.id.upgrade_slot_blur_image).getVisibility());
        slot.findViewById(R.id.family_upgrade_slot_button).performClick();
        // The slot click sends the slot number 2 the slot was filled with.
        assertEquals(2, Engine.lastRpc("familyUpgrade_clickSlot").readInt());
        tap(GrandFamily.Section.UPGRADE, R.id.family_upgrade_header_back);

        tap(GrandFamily.Section.MAIN, R.id.family_stats_button);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetEnterprises"));
        // Two enterprises are sent, and the page shows one at a time, starting with the first.
        Engine.command("familyEnterprises_addEnterpriseInfo", "Ферма", "Семья Волки", "12:00", "family_control");
        Engine.command("familyEnterprises_addEnterpriseInfo", "Завод", "Семья Орлы", "18:00", "family_control");
        Engine.command("familyEnterprises_complete");
        View main = view(GrandFamily.Section.ENTERPRISES, R.id.family_enterprises_main_back);
        assertEquals("Ферма", rowText(main, R.id.family_enterprises_name));
        tap(GrandFamily.Section.ENTERPRISES, R.id.family_enterprises_next_button);
        assertEquals("Завод", rowText(main, R.id.family_enterprises_name));
        main.findViewById(R.id.family_show_on_map).performClick();
        // Show on map sends 1 while the second enterprise, index 1 counted from 0, is shown.
        assertEquals(1, Engine.lastRpc("familyEnterprises_clickSlot").readInt());
        tap(GrandFamily.Section.MAIN, R.id.family_main_exit_button);
        // The exit button is looked up in the whole game, so a null shows the family menu was
        // removed.
        assertNull(game.findViewById(R.id.family_main_exit_button));
    }

    @Test
    public void starsAchievementsAwardsAndTop() {
        showFamily(true);
        // The stars level 4 is sent before the page opens and shows in its header.
        Engine.command("familyMenu_setFamilyStars", 4);
        tap(GrandFamily.Section.MAIN, R.id.family_stars_back);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetStarsAchievements"));
        // The two achievements differ in the fourth argument, 1 and 2. The page opens on Праздник,
        // and the primary tab shows Первые шаги, with 50 as 50% and 3 as the star count.
        Engine.command("familyStarsAchievements_addAchievement", 0, "Первые шаги", "Соберите семью", 1, 50, 3);
        Engine.command("familyStarsAchievements_addAchievement", 1, "Праздник", "Событие недели", 2, 20, 5);
        Engine.command("familyStarsAchievements_complete");
        assertEquals("4", text(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_stars_header_level_text));
        assertEquals("Праздник", text(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_info_menu_name));
        tap(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_primary_achievements_back);
        assertEquals("Первые шаги", text(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_info_menu_name));
        assertEquals("50%", text(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_info_menu_right_progress_text));
        assertEquals("3", text(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_info_menu_stars_right_star));

        // awards: a level's gifts open on the prize page
        tap(GrandFamily.Section.STARS_ACHIEVEMENTS, R.id.family_nav_cars);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetStarsAwards"));
        // Gifts for levels 2 and 8 give two pages, so the counter reads 1/2 and the next page
        // shows level 8 in slot 1.
        Engine.command("familyStarsAwards_addGift", 2, "family_control", "x1");
        Engine.command("familyStarsAwards_addGift", 8, "family_control", "x2");
        Engine.command("familyStarsAwards_complete");
        assertEquals("1/2", text(GrandFamily.Section.STARS_AWARDS, R.id.family_vehicle_current_page));
        tap(GrandFamily.Section.STARS_AWARDS, R.id.family_vehicle_next);
        assertEquals("8", text(GrandFamily.Section.STARS_AWARDS, R.id.family_vehicle_slot1_text));
        tap(GrandFamily.Section.STARS_AWARDS, R.id.family_vehicle_slot1_control);
        // Slot 1's control opens the prize page for level 8, and its list shows the gift's second
        // argument as text.
        assertEquals("8", text(GrandFamily.Section.STARS_PRIZE, R.id.family_prize_level_text));
        ViewGroup prizes = (ViewGroup) view(GrandFamily.Section.STARS_PRIZE, R.id.family_prizes_list);
        assertEquals("family_control", ((TextView) prizes.getChildAt(0)).getText().toString());
        tap(GrandFamily.Section.STARS_PRIZE, R.id.family_prize_back_button);
        assertNull(page(GrandFamily.Section.STARS_PRIZE).getView().getParent());

        // the families' top, by position
        tap(GrandFamily.Section.STARS_AWARDS, R.id.family_nav_ranks);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetStarsTop"));
        // Sent out of order by position, Орлы at 2 and then Волки at 1; the table puts Волки in
        // row 1, after row 0, which holds neither family.
        Engine.command("familyStarsTop_addFamilyTop", 2, "Орлы", 7, 120);
        Engine.command("familyStarsTop_addFamilyTop", 1, "Волки", 9, 300);
        Engine.command("familyStarsTop_complete");
        ViewGroup top = (ViewGroup) view(GrandFamily.Section.STARS_TOP, R.id.family_top_table_layout);
        assertEquals(3, top.getChildCount());
        assertEquals("Волки", rowText(top.getChildAt(1), R.id.family_name));
        // 300 is the last value sent for Волки.
        assertEquals("300", rowText(top.getChildAt(1), R.id.family_count));
    }

    @Test
    public void controlOfMembersRanksAndTheirRights() {
        showFamily(true);
        tap(GrandFamily.Section.MAIN, R.id.family_control_button);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetControlMembers"));
        // Oleg has id 5 and Anna id 2; Anna is the one shown in the details when the page opens.
        Engine.command("familyControlMembers_addMember", 5, "Oleg", 2, "вчера");
        Engine.command("familyControlMembers_addMember", 2, "Anna", 1, "сегодня");
        Engine.command("familyControlMembers_complete");
        assertEquals("Anna", text(GrandFamily.Section.CONTROL_MEMBERS, R.id.family_nick_name_text));
        ViewGroup members = (ViewGroup) view(GrandFamily.Section.CONTROL_MEMBERS, R.id.family_scroll_table_layout);
        // The child at index 1 is Oleg, as the kick RPC carrying his id 5 shows.
        members.getChildAt(1).performClick();
        tap(GrandFamily.Section.CONTROL_MEMBERS, R.id.family_kick_button);
        assertEquals(5, Engine.lastRpc("familyControl_memberKick").readInt());

        // ranks: listed, renamed, and the rights of one edited
        tap(GrandFamily.Section.CONTROL_MEMBERS, R.id.family_nav_ranks);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetControlRanks"));
        // Rank 2 is Лидер with 1 as its third value, and rank 1 is Новичок with 4, the value the
        // count sort uses below.
        Engine.command("familyControlRanks_addRank", 2, "Лидер", 1, 0xFFFF0000);
        Engine.command("familyControlRanks_addRank", 1, "Новичок", 4, 0xFF00FF00);
        Engine.command("familyControlRanks_setLeftHeaderPermissions", "Основные");
        Engine.command("familyControlRanks_setRightHeaderPermissions", "Склад");
        // The permission sent with true lands in the left list, and the one sent with false lands
        // in the right list with its extra text.
        Engine.command("familyControlRanks_addPermissionInfo", true, "Приглашать", "");
        Engine.command("familyControlRanks_addPermissionInfo", false, "Брать со склада", "до 10 шт.");
        // Rank 1 has permission 0 on and permission 1 off, so the left switch below starts
        // checked.
        Engine.command("familyControlRanks_addRankPermissionStatus", 1, 0, true);
        Engine.command("familyControlRanks_addRankPermissionStatus", 1, 1, false);
        Engine.command("familyControlRanks_complete");
        EditText rankName = (EditText) view(GrandFamily.Section.CONTROL_RANKS, R.id.family_edit_rank);
        // The edit field opens on Новичок, the rank in the table's first row.
        assertEquals("Новичок", rankName.getText().toString());
        rankName.setText("Рекрут");
        // IME_ACTION_DONE on the field sends the rename RPC with the rank id 1 and the new name.
        rankName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Engine.Rpc rename = Engine.lastRpc("familyControl_rankRename");
        assertEquals(1, rename.readInt());
        assertEquals("Рекрут", rename.readString());
        // The test echoes the rename back as the engine's command and then expects row 0 to read
        // Рекрут.
        Engine.command("familyControlRanks_renameRank", 1, "Рекрут");
        ViewGroup ranks = (ViewGroup) view(GrandFamily.Section.CONTROL_RANKS, R.id.family_scroll_table_layout);
        assertEquals("Рекрут", rowText(ranks.getChildAt(0), R.id.family_row_rank));
        // sorted by member count the rank is the second row; its rights still go by its id
        tap(GrandFamily.Section.CONTROL_RANKS, R.id.family_sort_count);
        // After sorting by count, Новичок, with 4 against Лидер's 1, is the second row; clicking
        // it keeps the rights page on rank 1, whose header reads Рекрут.
        ranks.getChildAt(1).performClick();

        tap(GrandFamily.Section.CONTROL_RANKS, R.id.family_edit_rights_button);
        assertEquals("Рекрут", text(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_control_header));
        assertEquals("Основные", text(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_left_header));
        ViewGroup left = (ViewGroup) view(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_perm_list1);
        ViewGroup right = (ViewGroup) view(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_perm_list2);
        assertEquals(true, ((CompoundButton) left.getChildAt(0).findViewById(R.id.family_perm_switch)).isChecked());
        assertEquals("до 10 шт.", rowText(right.getChildAt(0), R.id.family_perm_info));
        ((CompoundButton) right.getChildAt(0).findViewById(R.id.family_perm_switch)).setChecked(true);
        // Switching on the right list's first entry sends the change at once, without tap(). Its
        // fields are two ints, a boolean and an int, read in that order.
        Engine.Rpc change = Engine.lastRpc("familyControl_changePermission");
        assertEquals(1, change.readInt());
        assertEquals(0, change.readInt());
        assertEquals(true, change.readBoolean());
        assertEquals(1, change.readInt());
    }

    @Test
    public void familyInventoryTransferAndSplit() {
        showFamily(true);
        tap(GrandFamily.Section.MAIN, R.id.family_bank_button);
        // The inventory is asked for with grandFamilyMenu_openInventory, and the page is built
        // from the slot commands that follow.
        assertNotNull(Engine.lastRpc("grandFamilyMenu_openInventory"));
        Engine.command("familyInventory_setLockStatus", false);
        // Left slot 1 holds a first-aid kit, 3 of 5. Right slot 1 holds a burger, 4 of 10, as the
        // 3/10 left after splitting one off shows.
        Engine.command("familyInventory_addLeftSlotContent", 1, 1, "Аптечка", 3, 5, "i_element_7", false);
        Engine.command("familyInventory_addRightSlotContent", 1, 1, "Бургер", 4, 10, "i_element_7", false);
        Engine.command("familyInventory_open");
        Engine.command("familyInventory_complete");
        // Opening the inventory detaches the main page.
        assertNull(page(GrandFamily.Section.MAIN).getView().getParent());
        View left = view(GrandFamily.Section.INVENTORY, R.id.online_indicator_text_layout);
        View right = view(GrandFamily.Section.INVENTORY, R.id.online_indicator_text_layout2);
        assertEquals("3/5", rowText(left.findViewById(R.id.i_slot1), R.id.item_count));
        // With one item on the left, the progress reads 1/75.
        assertEquals("1/75", text(GrandFamily.Section.INVENTORY, R.id.family_inventory_left_progress_text));

        // the player's first-aid kit goes to the family's side, into its first free slot
        left.findViewById(R.id.i_slot1).performClick();
        // Selecting the left item enables the arrow toward the family's side.
        assertEquals(true, view(GrandFamily.Section.INVENTORY, R.id.family_inventory_right).isEnabled());
        tap(GrandFamily.Section.INVENTORY, R.id.family_inventory_right);
        Engine.Rpc move = Engine.lastRpc("familyInventory_dropItem");
        // The drop RPC's ints are 1 and 2: the kit leaves slot 1 and lands in right slot 2, the
        // first free one, since the burger holds slot 1.
        assertEquals(true, move.readBoolean());
        assertEquals(false, move.readBoolean());
        assertEquals(1, move.readInt());
        assertEquals(2, move.readInt());
        assertEquals("3/5", rowText(right.findViewById(R.id.i_slot2), R.id.item_count));
        // The emptied left slot hides its image instead of being removed.
        assertEquals(View.GONE, left.findViewById(R.id.i_slot1).findViewById(R.id.i_slot_image).getVisibility());

        // split 1 burger off on the family's side
        right.findViewById(R.id.i_slot1).performClick();
        tap(GrandFamily.Section.INVENTORY, R.id.family_inventory_split);
        // The split dialog is a PopupWindow, found as the latest one the shadowed application
        // shows.
        PopupWindow split = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) split.getContentView().findViewById(R.id.tooltip_split_edit_text)).setText("1");
        // Splitting 1 off the 4 burgers leaves 3/10 in slot 1 and puts 1/10 in slot 3, since slot
        // 2 now holds the kit.
        split.getContentView().findViewById(R.id.tooltip_split_button).performClick();
        Engine.Rpc splitRpc = Engine.lastRpc("familyInventory_splitItem");
        assertEquals(false, splitRpc.readBoolean());
        assertEquals(1, splitRpc.readInt());
        assertEquals(3, splitRpc.readInt());
        assertEquals("3/10", rowText(right.findViewById(R.id.i_slot1), R.id.item_count));
        assertEquals("1/10", rowText(right.findViewById(R.id.i_slot3), R.id.item_count));

        // Leaving the inventory sends familyInventory_close.
        tap(GrandFamily.Section.INVENTORY, R.id.family_back);
        assertNotNull(Engine.lastRpc("familyInventory_close"));
    }

    @Test
    public void controlOfVehiclesAndTheRankEachNeeds() {
        showFamily(true);
        // Sent again after showFamily, this time with three trues, before the control page opens.
        Engine.command("familyMenu_setControlLockStatus", true, true, true);
        tap(GrandFamily.Section.MAIN, R.id.family_control_button);
        tap(GrandFamily.Section.CONTROL_MEMBERS, R.id.family_nav_cars);
        assertNotNull(Engine.lastRpc("grandFamilyMenu_GetControlVehicles"));
        Engine.command("familyControlVehicles_setPermissionData", true);
        // There are three ranks, 0 to 2. A vehicle's fourth value picks one, so Infernus with 2
        // shows Доступно с ранга Лидер.
        Engine.command("familyControlVehicles_addPermissionInfo", 0, "Новичок");
        Engine.command("familyControlVehicles_addPermissionInfo", 1, "Опытный");
        Engine.command("familyControlVehicles_addPermissionInfo", 2, "Лидер");
        Engine.command("familyControlVehicles_addVehicle", 0, 411, "Infernus", 2, false, 0);
        Engine.command("familyControlVehicles_addVehicle", 1, 560, "Sultan", 0, true, 0);
        // Slots 2 to 5 get model 0 and no name, which shows as an empty slot, as the check on slot
        // 2 below reads.
        for (int i = 2; i < 6; i++) Engine.command("familyControlVehicles_addVehicle", i, 0, "", 0, false, 0);
        Engine.command("familyControlVehicles_complete");
        View infernus = view(GrandFamily.Section.CONTROL_VEHICLES, R.id.slot_0);
        assertEquals("Infernus", rowText(infernus, R.id.family_vehicle_header_name));
        assertEquals("Доступно с ранга Лидер", rowText(infernus, R.id.family_accessibility_from_rank_text));
        // The Sultan, sent with true in fifth place, has its control button gone.
        assertEquals(View.GONE, view(GrandFamily.Section.CONTROL_VEHICLES, R.id.slot_1).findViewById(R.id.family_vehicle_control).getVisibility());
        assertEquals(View.VISIBLE, view(GrandFamily.Section.CONTROL_VEHICLES, R.id.slot_2).findViewById(R.id.family_vehicle_header_is_empty).getVisibility());

        // the Infernus from the second rank on: one rank at a time
        infernus.findViewById(R.id.family_vehicle_control).performClick();
        assertEquals("Infernus", text(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_control_header));
        ViewGroup left = (ViewGroup) view(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_perm_list1);
        ViewGroup right = (ViewGroup) view(GrandFamily.Section.CONTROL_PERMISSIONS, R.id.family_perm_list2);
        // The left list's second switch starts checked for Infernus.
        CompoundButton leader = left.getChildAt(1).findViewById(R.id.family_perm_switch);
        assertEquals(true, leader.isChecked());
        ((CompoundButton) right.getChildAt(0).findViewById(R.id.family_perm_switch)).setChecked(true);
        // Turning on the right list's first switch turns the left one off, so only one switch is
        // on at a time.
        assertEquals(false, leader.isChecked());
        // The change RPC carries the vehicle's 411 as its second int.
        Engine.Rpc change = Engine.lastRpc("familyControl_changePermission");
        assertEquals(1, change.readInt());
        assertEquals(411, change.readInt());
        assertEquals(true, change.readBoolean());
        assertEquals(0, change.readInt());
    }

    private void showFamily(boolean controlRights) {
        game = Engine.startGame();
        Engine.command("familyMenu_setFamilyName", "Волки");
        Engine.command("familyMenu_setMembersCount", 12);
        Engine.command("familyMenu_setOnlineMembers", 3);
        Engine.command("familyMenu_setBankLevel", 2);
        Engine.command("familyMenu_setBankCounts", 3, 10);
        Engine.command("familyMenu_setBankMoney", 1500);
        Engine.command("familyMenu_setControlLockStatus", controlRights, false, false);
        Engine.command("familyMenu_show");
    }

    /**
     * Reads the pages map of the current GrandFamily.instance; the control-rights test uses it to
     * reach a page whose view was never built.
     */
    static InventoryItemView page(GrandFamily.Section section) {
        return GrandFamily.instance.pages.get(section);
    }

    /**
     * Searches only the section page's own view, and fails with a NullPointerException if that
     * page's view is null.
     */
    static View view(GrandFamily.Section section, int id) {
        return GrandFamily.instance.pages.get(section).getView().findViewById(id);
    }

    static String text(GrandFamily.Section section, int id) {
        return ((TextView) view(section, id)).getText().toString();
    }

    /**
     * Looks inside any view, such as a table row, a slot or a notification, rather than a page.
     */
    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Runs Engine.idle after the click so the work the click sets off is done before the next
     * assertion; rows and switches clicked directly skip this step.
     */
    static void tap(GrandFamily.Section section, int id) {
        view(section, id).performClick();
        Engine.idle();
    }
}
