/*
 * Fills the inventory through grandInventory_ commands, opens it, then plays the player's taps on
 * slots and on the tooltip popup. Each action is checked by the slot texts and by the RPC it
 * sends, read field by field with readInt and readString. Every test starts from openWithItems,
 * and each access looks up the newest GrandInventory in PendingQueue again. Every tap is a
 * performClick followed by Engine.idle, so that anything the click leaves pending is processed
 * before the next check.
 */
package com.telvinia.cr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.grand.ui.PendingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The inventory the engine fills and opens, and what the player does with its items. */
@RunWith(RobolectricTestRunner.class)
public class GrandInventoryTest {

    /**
     * Item types go in as the eighth argument of grandInventory_addToNormalSlot; RING goes in as
     * the ninth and sends the accessory below to body_ring.
     */
    private static final int FOOD = 1, SHIELD = 2, ACCESSORY = 4, OTHER = 5, RING = 6;

    /**
     * Set by openWithItems; slot lookups resolve their ids through its resources.
     */
    private GrandGame game;

    @Test
    public void slotsFromTheEngineAreUsedTransmittedDroppedAndSplit() {
        openWithItems();
        // Slot 1 holds 3 burgers out of a stack maximum of 10.
        assertEquals("3/10", slotText(1, R.id.item_count));
        assertEquals(View.VISIBLE, slot(2).findViewById(R.id.i_slot_image).getVisibility());
        assertEquals(View.GONE, slot(3).findViewById(R.id.i_slot_image).getVisibility());
        // Page 1 has two filled slots out of 25, while the header also counts the keys on page 2,
        // giving three filled slots out of 75.
        assertEquals("2/25", text(R.id.inv_left_menu_slots_info_1));
        assertEquals("3/75", text(R.id.inv_header_fullness));
        assertEquals("30%", text(R.id.food_text));
        assertEquals("Шлем", inventory().items.get("body_hat").name);

        // use: the food goes to the food bar, one unit less
        tap(slot(1));
        assertEquals("Бургер", popupText(R.id.tooltip_item_name));
        assertEquals("Съесть", popupText(R.id.tooltip_item_use));
        // Eating sends page 1 and slot 1; the food bar goes from 30% up by the item's 25 to 55%,
        // and the stack goes from 3 down to 2.
        tap(popup(R.id.tooltip_item_use));
        Engine.Rpc eat = Engine.lastRpc("grandInventory_moveItemToFood");
        assertEquals(1, eat.readInt());
        assertEquals(1, eat.readInt());
        assertEquals("55%", text(R.id.food_text));
        assertEquals("2/10", slotText(1, R.id.item_count));

        // transmit
        tap(slot(2));
        tap(popup(R.id.tooltip_item_transmit));
        Engine.Rpc transmit = Engine.lastRpc("grandInventory_transmitItem");
        assertEquals(1, transmit.readInt());
        assertEquals(2, transmit.readInt());

        // split one burger off into the first free slot
        tap(slot(1));
        tap(popup(R.id.tooltip_item_control));
        // The first tap on the split button opens the amount field; the second, after the amount
        // is typed, sends the split.
        tap(popup(R.id.tooltip_split_button));
        ((EditText) popup(R.id.tooltip_split_edit_text)).setText("1");
        tap(popup(R.id.tooltip_split_button));
        Engine.Rpc split = Engine.lastRpc("grandInventory_splitItem");
        // The packet holds page 1, slot 1, the target slot 3 (the first empty slot on the page)
        // and the amount 1; the two stacks then show 1/10 each.
        assertEquals(1, split.readInt());
        assertEquals(1, split.readInt());
        assertEquals(3, split.readInt());
        assertEquals(1, split.readInt());
        assertEquals("1/10", slotText(1, R.id.item_count));
        assertEquals("1/10", slotText(3, R.id.item_count));

        // drop, confirmed
        tap(slot(2));
        tap(popup(R.id.tooltip_item_control));
        tap(popup(R.id.tooltip_drop_button));
        // Dropping needs the confirm button after the drop button; the slot's image is hidden
        // afterwards.
        tap(popup(R.id.tooltip_drop_button_ok));
        Engine.Rpc drop = Engine.lastRpc("grandInventory_dropItem");
        assertEquals(1, drop.readInt());
        assertEquals(2, drop.readInt());
        assertEquals(View.GONE, slot(2).findViewById(R.id.i_slot_image).getVisibility());
    }

    @Test
    public void aSplitOverTheStackIsRefused() {
        openWithItems();
        // 4 exceeds the 3 in the stack, so a toast refuses it, no split RPC is sent and the stack
        // stays at 3/10.
        tap(slot(1));
        tap(popup(R.id.tooltip_item_control));
        tap(popup(R.id.tooltip_split_button));
        ((EditText) popup(R.id.tooltip_split_edit_text)).setText("4");
        tap(popup(R.id.tooltip_split_button));

        assertEquals("Значение больше возможного!", ShadowToast.getTextOfLatestToast());
        assertNull(Engine.lastRpc("grandInventory_splitItem"));
        assertEquals("3/10", slotText(1, R.id.item_count));
    }

    @Test
    public void aStackDroppedOnAnotherPageTabMovesToItsFirstFreeSlot() {
        openWithItems();
        // The drop on the page-2 tab is played through moveItem directly. Page 2 has only slot 5
        // filled, so slot 1 is its first free one; after switching tabs that slot shows the three
        // burgers and the page counts two filled slots.
        inventory().moveItem("normal_1_1", "left_2");

        Engine.Rpc move = Engine.lastRpc("grandInventory_moveItemFromSlotToSlot");
        assertEquals(1, move.readInt());
        assertEquals(2, move.readInt());
        assertEquals(1, move.readInt());
        assertEquals(1, move.readInt());
        assertEquals(3, move.readInt());
        tap(game.findViewById(R.id.inv_left_menu_2));
        assertEquals("3/10", slotText(1, R.id.item_count));
        assertEquals("2/25", text(R.id.inv_left_menu_slots_info_2));
    }

    @Test
    public void anAccessoryIsWornInItsBodySlotAndArmourFillsTheShieldUpTo100() {
        openWithItems();
        // The shield starts at 70 and the armour added below carries 40, so using the armour
        // brings the bar to 100%, not 110%.
        Engine.command("grandInventory_setShieldInfo", 70);
        Engine.command("grandInventory_addToNormalSlot", 1, 4, 2, 5, "Кольцо", "ic_fac_item_3", "", ACCESSORY, RING, 0, 0, 0);
        Engine.command("grandInventory_addToNormalSlot", 1, 5, 2, 5, "Броня", "ic_fac_item_4", "", SHIELD, -1, 0, 40, 0);
        Engine.command("grandInventory_open");

        // Using the ring sends page 1, slot 4 and the body slot name body_ring; the ring then sits
        // in body_ring and its stack goes from 2/5 down to 1/5.
        tap(slot(4));
        tap(popup(R.id.tooltip_item_use));
        Engine.Rpc wear = Engine.lastRpc("grandInventory_moveItemToBodySlot");
        assertEquals(1, wear.readInt());
        assertEquals(4, wear.readInt());
        assertEquals("body_ring", wear.readString());
        assertEquals("Кольцо", inventory().items.get("body_ring").name);
        assertEquals("1/5", slotText(4, R.id.item_count));

        tap(slot(5));
        tap(popup(R.id.tooltip_item_use));
        Engine.Rpc armour = Engine.lastRpc("grandInventory_moveItemToShield");
        assertEquals(1, armour.readInt());
        assertEquals(5, armour.readInt());
        assertEquals("100%", text(R.id.shield_text));
    }

    /**
     * Loads two pages of items and then opens the inventory: burgers (3 of 10, carrying the 25
     * that raises the food bar) and keys on page 1, keys in slot 5 of page 2, and a hat in the
     * body_hat slot.
     */
    private void openWithItems() {
        game = Engine.startGame();
        Engine.command("grandInventory_init");
        Engine.command("grandInventory_setFoodInfo", 30);
        Engine.command("grandInventory_addToNormalSlot", 1, 1, 3, 10, "Бургер", "ic_fac_item_1", "Съесть", FOOD, -1, 25, 0, 0);
        Engine.command("grandInventory_addToNormalSlot", 1, 2, 1, 1, "Ключи", "ic_fac_item_2", "", OTHER, -1, 0, 0, 0);
        Engine.command("grandInventory_addToNormalSlot", 2, 5, 1, 1, "Ключи", "ic_fac_item_2", "", OTHER, -1, 0, 0, 0);
        Engine.command("grandInventory_addToBodySlot", "body_hat", 1, "Шлем", "i_element_7", "");
        Engine.command("grandInventory_open");
    }

    /**
     * Returns the last GrandInventory found in the pending-window queue, so the newest instance is
     * used after a reopen; returns null if none is queued.
     */
    private static GrandInventory inventory() {
        GrandInventory newest = null;
        for (Object window : PendingQueue.getInstance().pending) {
            if (window instanceof GrandInventory) newest = (GrandInventory) window;
        }
        return newest;
    }

    /**
     * Slot views have ids named i_slot1, i_slot2 and so on, resolved by name at run time.
     */
    private View slot(int index) {
        return inventory().rootView.findViewById(game.getResources().getIdentifier("i_slot" + index, "id", game.getPackageName()));
    }

    private String slotText(int index, int id) {
        return ((TextView) slot(index).findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) inventory().rootView.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        Engine.idle();
    }

    private static View popup(int id) {
        // Tooltips are PopupWindows, so their views are looked up in the latest popup recorded by
        // the application shadow, not in the activity.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView().findViewById(id);
    }

    private static String popupText(int id) {
        return ((TextView) popup(id)).getText().toString();
    }
}
