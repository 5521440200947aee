/*
 * Keeps a three-page, 25-slot-per-page item grid plus eight body slots, and draws it on a HUD
 * overlay. Items arrive through the command methods into the `items` map, and the map is then
 * drawn onto views found through `slotIds`. Taps open an action tooltip, and long presses start a
 * drag. A drop calls `moveItem`, which changes the map locally, sends an RPC packet describing the
 * change, and then `refreshInventory` redraws the grid. `init` must run before `open`, and `close`
 * discards the view, so `init` must run again before the next `open`.
 */
package com.telvinia.cr;

import android.content.ClipData;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.GrandWorkUtils;
import app.grand.ui.Dismissable;
import app.grand.ui.InventoryBinding;
import app.grand.ui.InventoryCallback;
import app.grand.ui.InventoryCloseListener;
import app.grand.ui.InventoryTransmitListener;
import app.grand.ui.InventoryPageClickListener;
import app.grand.ui.InventoryItemUseListener;
import app.grand.ui.ItemControlListener;
import app.grand.ui.PendingQueue;
import app.grand.ui.TouchConsumer;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.education.overlay.EduOverlayState;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Command module whose RPC packet names all begin with the "grandInventory_" prefix; it also acts
 * as the click, long-click and drag listener for every slot view.
 */
@CommandModule(namespace = "grandInventory")
public class GrandInventory implements Dismissable, View.OnDragListener, View.OnLongClickListener, View.OnClickListener {
    /**
     * Null before `init` and after `close`. `refreshInventory`, `selectPage` and `updateFoodBar`
     * check for null, but the other view methods assume it is set.
     */
    public View rootView;
    /**
     * Slot key to item. Keys are "normal_<page>_<index>", "body_<part>", "stats_<bar>" or
     * "left_<page>", and an empty slot holds the shared `ItemInfo.emptyInfo`.
     */
    public Map<String, ItemInfo> items = new HashMap<>();
    /**
     * Slot key to layout view id. The three pages' normal keys share the 25 grid view ids, so key
     * 1_7, key 2_7 and key 3_7 all map to the view for i_slot7.
     */
    public Map<String, Integer> slotIds = new HashMap<>();
    /**
     * Stays 0 until `init` calls `selectPage(1)`; after that it is 1 to 3 and decides which normal
     * keys the grid views show.
     */
    public int currentPage = 0;
    /**
     * The cached percentages are only pushed to the progress bars by `init`, `open` and the
     * `update*Bar` methods, so the `set*Info` commands alone do not redraw anything.
     */
    public int heartPercent = 0;
    public int foodPercent = 0;
    public int shieldPercent = 0;
    public List<SimpleTooltip> listeners = new CopyOnWriteArrayList<>();

    public GrandInventory() {
        CommandRegistry.getInstance().register(this);
        PendingQueue.getInstance().pending.add(this);
    }

    /**
     * Opens a modal tooltip for the tapped slot with use, control and transmit buttons wired to
     * helper listeners that receive this inventory, the view and the tooltip.
     */
    @Override
    public void onClick(View view) {
        String slotKey = findSlotKeyByViewId(view.getId());

        ItemInfo info = items.get(slotKey);
        // This is an identity comparison, and it works because every empty slot shares the single
        // `emptyInfo` instance.
        if (info == ItemInfo.emptyInfo) {
            return;
        }

        // The values 80 and 48 are the Android `Gravity.BOTTOM` and `Gravity.TOP` constants, so
        // slots with index 11 to 25 get the tooltip above them.
        int tooltipsPosition = 80;

        // для нижних рядов сетки подсказка показывается сверху
        if (this.isNormalSlot(slotKey) && this.getSlotIndex(slotKey) >= 11) {
            tooltipsPosition = 48;
        }

        // персонаж в обучении и это не еда
        if (GrandHud.instance.educationStarted && info.itemType != ItemType.ITEM_FOOD) {
            return;
        }

        // The tooltip takes the activity as its context and the tapped slot as its anchor, and it
        // is modal, so outside touches close it.
        SimpleTooltip.Builder builder =
                new SimpleTooltip.Builder(NvUtil.getInstance().getActivity());

        builder.anchorView(view);
        builder.dismissOnOutsideTouch(true);
        builder.dismissOnInsideTouch(false);
        builder.showArrow(false);
        builder.margin(0f);
        builder.padding(2f);
        builder.modal(true);
        builder.gravity(tooltipsPosition);
        builder.backgroundColor(NvUtil.getInstance().getActivity().getColor(R.color.tooltip));
        builder.contentView(R.layout.custom_tooltip_inventory);
        builder.focusable(true);

        builder.onDismissListener(new InventoryBinding(this));
        builder.onShowListener(new InventoryCallback(this));

        SimpleTooltip tooltip = builder.build();

        Button use = tooltip.findViewById(R.id.tooltip_item_use);
        Button control = tooltip.findViewById(R.id.tooltip_item_control);
        Button transmit = tooltip.findViewById(R.id.tooltip_item_transmit);

        // An empty `useTitle` keeps whatever text the tooltip layout gives the use button.
        if (!info.useTitle.equals("")) {
            use.setText(info.useTitle);
        }

        use.setOnClickListener(new InventoryItemUseListener(this, view, tooltip));

        control.setOnClickListener(new ItemControlListener(this, tooltip, view, tooltipsPosition, info));

        transmit.setOnClickListener(new InventoryTransmitListener(this, slotKey, tooltip));

        TextView textCount = tooltip.findViewById(R.id.tooltip_item_count);
        TextView textItemTitle = tooltip.findViewById(R.id.tooltip_item_name);
        textItemTitle.setText(info.name);

        textCount.setText(info.currentCount + "/" + info.maxCount);

        // Protected items can still be used but cannot be handed over or managed.
        if (info.itemType == ItemType.ITEM_PROTECTED) {
            transmit.setVisibility(View.GONE);
            control.setVisibility(View.GONE);
        }

        // Single-unit items show no "n/max" counter, which matches `refreshSlot`.
        if (info.maxCount == 1) {
            textCount.setVisibility(View.GONE);
        }

        tooltip.show();
    }

    /**
     * Starts a drag whose clip text is the source slot key; `onDrag` reads that key back on drop.
     */
    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no drag starts while the tutorial runs.
        if (GrandHud.instance.educationStarted) return true;

        // получаем слот объекта
        String slotKey = findSlotKeyByViewId(view.getId());

        // The clip label is empty; only the text payload, the slot key, is used.
        ClipData data = ClipData.newPlainText("", slotKey);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

        int rootId = this.slotIds.get(slotKey);

        ViewGroup slot = rootView.findViewById(rootId);

        // The drag shadow is drawn during `startDragAndDrop`, so clearing the background first
        // keeps the slot frame out of the shadow.
        slot.setBackgroundResource(0);

        view.startDragAndDrop(data, shadowBuilder, view, 0);

        // The background is then restored: the generic frame for grid slots, or the body-part
        // picture from `getSlotBackgroundRes` for body slots.
        String key = findSlotKeyByViewId(slot.getId());
        if (isNormalSlot(key)) {
            slot.setBackgroundResource(R.drawable.inventory_slot);
        } else {
            int slotRes = getSlotBackgroundRes(key);
            if (slotRes != -1) {
                slot.setBackgroundResource(slotRes);
            }
        }

        int slotId = this.slotIds.get(slotKey);

        ViewGroup constraintLayout = rootView.findViewById(slotId);
        AppCompatImageView image = constraintLayout.findViewById(R.id.i_slot_image);
        TextView itemName = constraintLayout.findViewById(R.id.item_name);
        TextView itemCount = constraintLayout.findViewById(R.id.item_count);

        // Hiding the icon, name and count makes the source slot look empty while dragging; a later
        // `refreshInventory` shows them again.
        image.setVisibility(View.GONE);
        itemName.setVisibility(View.GONE);
        itemCount.setVisibility(View.GONE);

        return true;
    }

    /**
     * Every slot, page button and stat bar view has this listener, so whichever one receives the
     * drop becomes the target.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();

        switch (action) {
            // The receiver key is found by view id, so a grid target always resolves to the
            // current page's key.
            case DragEvent.ACTION_DROP:
                ClipData.Item senderItem = event.getClipData().getItemAt(0);
                String senderSlotKey = senderItem.getText().toString();

                String receiverSlotKey = findSlotKeyByViewId(view.getId());

                moveItem(senderSlotKey, receiverSlotKey);
                break;

            // When the drop was not accepted, the dragged view, carried as the drag's local state,
            // is made visible again.
            case DragEvent.ACTION_DRAG_ENDED:
                if (!event.getResult()) {
                    View touchedView = (View) event.getLocalState();
                    touchedView.setVisibility(View.VISIBLE);
                }
                break;

            // Returning true for the other events, including drag start, keeps this view receiving
            // later drag events.
            default:
                return true;
        }

        // Runs only after a drop or a drag end, and redraws the map so slots hidden by
        // `onLongClick` reflect the real contents.
        refreshInventory();
        return true;
    }

    /**
     * Inflates the HUD layout hidden, wires listeners to 36 views, registers 89 slot keys, and
     * draws the first page.
     */
    @CommandMethod
    public void init() {
        this.rootView = HudUtils.addHudView(R.layout.grand_inventory);
        this.rootView.setVisibility(View.GONE);

        // Инициализация слотов в сетке
        for (int i = 1; i <= 25; i++) {
            // Looks up grid views by generated name, so the layout must define i_slot1 to
            // i_slot25, or this lookup returns null and the next line throws.
            ViewGroup constraintLayout = rootView.findViewById(HudUtils.getViewId("i_slot" + i));

            constraintLayout.setOnDragListener(this);
            constraintLayout.setOnClickListener(this);
            constraintLayout.setOnLongClickListener(this);
        }

        // инициализация кнопок меню
        for (int i = 1; i <= 3; i++) {
            // Page buttons switch pages on tap and also accept drops, which `moveItem` turns into
            // moves to another page.
            ViewGroup constraintLayout = rootView.findViewById(HudUtils.getViewId("inv_left_menu_" + i));

            constraintLayout.setOnClickListener(new InventoryPageClickListener(this, i));

            constraintLayout.setOnDragListener(this);
        }

        ConstraintLayout backpackSlot = rootView.findViewById(R.id.inventory_slot_backpack);
        ConstraintLayout beltSlot = rootView.findViewById(R.id.inventory_slot_belt);
        ConstraintLayout bootsSlot = rootView.findViewById(R.id.inventory_slot_boots);
        ConstraintLayout hatSlot = rootView.findViewById(R.id.inventory_slot_hat);
        ConstraintLayout maskSlot = rootView.findViewById(R.id.inventory_slot_mask);
        ConstraintLayout ringSlot = rootView.findViewById(R.id.inventory_slot_ring);
        ConstraintLayout shirtSlot = rootView.findViewById(R.id.inventory_slot_shirt);
        ConstraintLayout watchSlot = rootView.findViewById(R.id.inventory_slot_watch);

        // All eight equipment slots get the same three listeners as grid slots.
        for (ConstraintLayout bodySlot : new ConstraintLayout[]{backpackSlot, beltSlot, bootsSlot,
                hatSlot, maskSlot, ringSlot, shirtSlot, watchSlot}) {
            bodySlot.setOnDragListener(this);
            bodySlot.setOnClickListener(this);
            bodySlot.setOnLongClickListener(this);
        }

        CircularProgressBar heartBar = rootView.findViewById(R.id.heart_progress_bar);
        CircularProgressBar foodBar = rootView.findViewById(R.id.food_progress_bar);
        CircularProgressBar shieldBar = rootView.findViewById(R.id.shield_progress_bar);

        heartBar.setOnDragListener(this);
        foodBar.setOnDragListener(this);
        shieldBar.setOnDragListener(this);

        // Registers 75 normal keys, 25 for each of the three pages, all filled with `emptyInfo`;
        // `findFreeSlot` and `moveItem` rely on every one of these keys existing.
        for (int i = 1; i <= 3; i++) {
            for (int j = 1; j <= 25; j++) {
                String page = String.valueOf(i);
                String slotKey = "normal_" + page + "_" + j;

                this.registerSlot(slotKey, HudUtils.getViewId("i_slot" + j));
            }
        }

        this.registerSlot("body_hat", R.id.inventory_slot_hat);
        this.registerSlot("body_mask", R.id.inventory_slot_mask);
        this.registerSlot("body_shirt", R.id.inventory_slot_shirt);
        this.registerSlot("body_backpack", R.id.inventory_slot_backpack);
        this.registerSlot("body_watch", R.id.inventory_slot_watch);
        this.registerSlot("body_belt", R.id.inventory_slot_belt);
        this.registerSlot("body_ring", R.id.inventory_slot_ring);
        this.registerSlot("body_boots", R.id.inventory_slot_boots);
        this.registerSlot("stats_heart", R.id.heart_progress_bar);
        this.registerSlot("stats_food", R.id.food_progress_bar);
        this.registerSlot("stats_shield", R.id.shield_progress_bar);
        this.registerSlot("left_1", R.id.inv_left_menu_1);
        this.registerSlot("left_2", R.id.inv_left_menu_2);
        this.registerSlot("left_3", R.id.inv_left_menu_3);

        // Only body keys have a picture background; every other key returns -1 and keeps its
        // layout background.
        for (String key : this.slotIds.keySet()) {
            int res = this.getSlotBackgroundRes(key);
            if (res != -1) {
                rootView.findViewById(this.slotIds.get(key)).setBackgroundResource(res);
            }
        }

        this.updateHeartBar(this.heartPercent);
        this.updateFoodBar(this.foodPercent);
        this.updateShieldBar(this.shieldPercent);

        // `selectPage` already redraws, so the second refresh repeats the same drawing; both need
        // the keys registered above.
        this.selectPage(1);
        this.refreshInventory();

        rootView.findViewById(R.id.inventory_exit_button)
                .setOnClickListener(new InventoryCloseListener(this));

        // The shared touch consumer on the root view takes touches that land outside the slots.
        rootView.setOnTouchListener(TouchConsumer.INSTANCE);
    }

    /**
     * Only caches the value; the bar changes on the next `open` or `updateHeartBar`.
     */
    @CommandMethod
    public void setHeartInfo(int percent) {
        this.heartPercent = percent;
    }

    @CommandMethod
    public void setFoodInfo(int percent) {
        this.foodPercent = percent;
    }

    @CommandMethod
    public void setShieldInfo(int percent) {
        this.shieldPercent = percent;
    }

    /**
     * Stores an item in a grid slot without redrawing. `itemType` and `accessoryType` are indexes
     * into the enums below, with -1 meaning no accessory.
     */
    @CommandMethod
    public void addToNormalSlot(int page, int slot, int count, int maxCount, String name,
                                String iconName, String useTitle, int itemType,
                                int accessoryType, int foodRestoreValue,
                                int shieldRestoreValue, int heartRestoreValue) {

        // Indexes outside 1 to 25 are dropped; `page` is not range-checked.
        if (slot > 25 || slot < 1) {
            return;
        }

        try {
            String slotKey = "normal_" + page + "_" + slot;

            // The icon is found in up to three steps: the inventory loader, then a drawable
            // resource with that name, then the default icon below.
            Drawable icon = GrandWorkUtils.loadInventoryDrawable(iconName);
            if (icon == null) {

                Resources res = NvUtil.getInstance().getActivity().getResources();
                int drawableId = HudUtils.getDrawableId(iconName);
                try {
                    icon = res.getDrawable(drawableId, null);
                } catch (Resources.NotFoundException e) {
                    icon = null;
                }

            }

            if (icon == null) {
                icon = GrandWorkUtils.loadInventoryDrawable("i_element_7"); // дефолтный айтем
            }

            // An index past the enum's end throws here or at `ItemType.values()`, the catch below
            // prints it, and the slot keeps its old item.
            AccessoryType type = AccessoryType.ACCESSORY_NONE;
            if (accessoryType != -1) {
                type = AccessoryType.values()[accessoryType];
            }

            // формируем описание слота
            ItemInfo itemInfo = new ItemInfo(count, maxCount, name, useTitle, icon,
                    ItemType.values()[itemType], Optional.of(type),
                    Optional.of(foodRestoreValue), Optional.of(shieldRestoreValue), Optional.of(heartRestoreValue));

            // помещаем слот в инвентарь
            items.put(slotKey, itemInfo);
        } catch(Exception e) {
            // Any failure leaves `items` untouched for this slot.
            e.printStackTrace();
        }
    }

    /**
     * Puts an accessory into a named body slot without redrawing. `count` becomes `maxCount` while
     * `currentCount` is fixed at 1, and the accessory type comes from the slot name.
     */
    @CommandMethod
    public void addToBodySlot(String bodySlot, int count, String name,
                              String iconName, String useTitle) {
        try {
            if (!isBodySlot(bodySlot)) {
                return;
            }

            Drawable icon = GrandWorkUtils.loadInventoryDrawable(iconName);


            // Unlike grid slots there is no icon fallback, so a missing icon leaves the body slot
            // unchanged.
            if (icon == null) {
                return;
            }

            // формируем описание слота
            ItemInfo itemInfo = new ItemInfo(1, count, name, useTitle, icon, ItemType.ITEM_ACCESSORY,
                    Optional.of(this.getAccessoryType(bodySlot)), Optional.empty(),
                    Optional.empty(), Optional.empty());

            // помещаем слот в инвентарь
            items.put(bodySlot, itemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a body key to the accessory it accepts. `moveItem` compares an item's type against this
     * to allow equipping; any other key gives `ACCESSORY_NONE`.
     */
    public AccessoryType getAccessoryType(String bodySlot) {
        switch (bodySlot) {
            case "body_hat":
                return AccessoryType.ACCESSORY_HAT;
            case "body_mask":
                return AccessoryType.ACCESSORY_MASK;
            case "body_shirt":
                return AccessoryType.ACCESSORY_SHIRT;
            case "body_backpack":
                return AccessoryType.ACCESSORY_BACKPACK;
            case "body_watch":
                return AccessoryType.ACCESSORY_WATCH;
            case "body_belt":
                return AccessoryType.ACCESSORY_BELT;
            case "body_ring":
                return AccessoryType.ACCESSORY_RING;
            case "body_boots":
                return AccessoryType.ACCESSORY_BOOTS;
        }

        return AccessoryType.ACCESSORY_NONE;
    }

    /**
     * Returns the placeholder picture for a body key, or -1 for any other key, which callers take
     * to mean keep the current background.
     */
    public int getSlotBackgroundRes(String slotKey) {
        switch (slotKey) {
            case "body_hat":
                return R.drawable.inventory_slot_hat;
            case "body_mask":
                return R.drawable.inventory_slot_mask;
            case "body_shirt":
                return R.drawable.inventory_slot_shirt;
            case "body_backpack":
                return R.drawable.inventory_slot_backpack;
            case "body_watch":
                return R.drawable.inventory_slot_watch;
            case "body_belt":
                return R.drawable.inventory_slot_belt;
            case "body_ring":
                return R.drawable.inventory_slot_ring;
            case "body_boots":
                return R.drawable.inventory_slot_boots;
        }

        return -1;
    }

    /**
     * Removes the overlay and releases anti-pause. Because `rootView` becomes null, `init` must
     * run again before `open`; calling `close` twice is harmless.
     */
    @Override
    @CommandMethod
    public void close() {
        if (rootView == null) {
            return;
        }

        HudUtils.removeViewFromParent(rootView);
        rootView = null;

        NvEventQueueActivity.setAntiPause(false);
    }

    /**
     * Shows the overlay, pushes the cached stat percentages onto the bars, redraws, and enables
     * anti-pause while the inventory is visible.
     */
    @CommandMethod
    public void open() {
        rootView.setVisibility(View.VISIBLE);

        this.updateHeartBar(this.heartPercent);
        this.updateFoodBar(this.foodPercent);
        this.updateShieldBar(this.shieldPercent);

        this.refreshInventory();

        NvEventQueueActivity.setAntiPause(true);

        // When the tutorial is running, opening the inventory finishes the current tutorial
        // overlay if it exists.
        if (GrandHud.instance.educationStarted) {
            if (EduOverlayState.umItemOverlay != null) {

                if (EduOverlayState.umItemOverlay.overlay != null) {
                    EduOverlayState.umItemOverlay.overlay.finish();
                }
            }
        }
    }

    /**
     * Draws one slot from its `ItemInfo`; the key must be registered, and its view must exist
     * under `rootView`.
     */
    public void refreshSlot(String slotKey) {
        int slotId = this.slotIds.get(slotKey);

        ViewGroup constraintLayout = rootView.findViewById(slotId);
        ItemInfo itemInfo = items.get(slotKey);

        AppCompatImageView image = constraintLayout.findViewById(R.id.i_slot_image);
        TextView itemName = constraintLayout.findViewById(R.id.item_name);
        TextView itemCount = constraintLayout.findViewById(R.id.item_count);

        // Only `emptyInfo` has a null drawable among the items built here, so this branch
        // separates filled slots from empty ones.
        if (itemInfo.itemDrawable != null) {
            image.setVisibility(View.VISIBLE);
            itemName.setVisibility(View.VISIBLE);
            itemCount.setVisibility(View.VISIBLE);

            image.setImageDrawable(itemInfo.itemDrawable);

            String name = "";
            if (itemInfo.itemType == ItemType.ITEM_FOOD) {
                name = "Еда";
            } else if (itemInfo.itemType == ItemType.ITEM_SHIELD) {
                name = "Броня";
            } else if (itemInfo.itemType == ItemType.ITEM_MEDICATIONS) {
                name = "Медикамент";
            } else if (itemInfo.itemType == ItemType.ITEM_ACCESSORY) {
                name = "Аксессуар";
            }

            itemName.setText(name);

            itemCount.setText(itemInfo.currentCount + "/" + itemInfo.maxCount);

            // Single-unit stacks hide the counter, so for example "1/1" is never shown.
            if (itemInfo.maxCount == 1) {
                itemCount.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
            itemName.setVisibility(View.GONE);
            itemCount.setVisibility(View.GONE);
        }

        itemName.setVisibility(View.GONE);
    }

    /**
     * Redraws the slots visible now, then recounts how full each page is.
     */
    public void refreshInventory() {
        if(this.rootView == null) {
            return;
        }

        // Normal keys from other pages are skipped because they share view ids with the current
        // page. Stat bars and page buttons have no slot children, so they are skipped too, while
        // body slots are always drawn.
        for (Map.Entry<String, ItemInfo> entry : this.items.entrySet()) {


            if (this.isNormalSlot(entry.getKey())) {
                Integer page = Integer.parseInt(entry.getKey().split("_")[1]);
                if (page != this.currentPage) {
                    continue;
                }
            } else if (entry.getKey().startsWith("stats") || entry.getKey().startsWith("left")) {
                continue;
            }
            this.refreshSlot(entry.getKey());
        }

        // Counts occupied grid slots per page, where occupied means a non-empty name; page p adds
        // to `array[p-1]`.
        int[] array = {0, 0, 0};
        for (Map.Entry<String, ItemInfo> entry : items.entrySet()) {
            if (!this.isNormalSlot(entry.getKey())) {
                continue;
            }
            if (entry.getValue().name.isEmpty()) {
                continue;
            }
            String[] parts = entry.getKey().split("_");
            Integer page = Integer.parseInt(parts[1]);
            array[page - 1]++;
        }

        // For example, with 3 items on page 1, 0 on page 2 and 5 on page 3, the labels read
        // "3/25", "0/25" and "5/25".
        for (Integer i = 0; i < array.length; ++i) {
            int data = array[(int)i];
            TextView view;
            switch ((int)i + 1) {
                case 1:
                    view = this.rootView.findViewById(R.id.inv_left_menu_slots_info_1);
                    break;
                case 2:
                    view = this.rootView.findViewById(R.id.inv_left_menu_slots_info_2);
                    break;
                case 3:
                    view = this.rootView.findViewById(R.id.inv_left_menu_slots_info_3);
                    break;
                default:
                    continue;
            }
            view.setText(data + "/25");
        }
        ((TextView)this.rootView.findViewById(R.id.inv_header_fullness)).setText(array[0] + array[1] + array[2] + "/75");
    }

    /**
     * Sets the cache and the bar text. It needs a non-null `rootView`, unlike `updateFoodBar`.
     */
    public void updateHeartBar(int value) {
        this.setHeartInfo(value);

        CircularProgressBar bar = rootView.findViewById(R.id.heart_progress_bar);
        bar.setProgress(value);

        TextView textView = rootView.findViewById(R.id.heart_text);
        textView.setText(value + "%");
    }

    /**
     * Safe to call after `close`; it then does nothing, and the cache is not updated either.
     */
    public void updateFoodBar(int value) {
        if (rootView == null) {
            return;
        }

        this.setFoodInfo(value);

        CircularProgressBar bar = rootView.findViewById(R.id.food_progress_bar);
        bar.setProgress(value);

        TextView textView = rootView.findViewById(R.id.food_text);
        textView.setText(value + "%");

        this.foodPercent = value;
    }

    /**
     * Like `updateHeartBar`, this needs `rootView` set. `moveItem` passes values already capped at
     * 100.
     */
    public void updateShieldBar(int value) {
        this.setShieldInfo(value);

        CircularProgressBar bar = rootView.findViewById(R.id.shield_progress_bar);
        bar.setProgress(value);

        TextView textView = rootView.findViewById(R.id.shield_text);
        textView.setText(value + "%");

        this.shieldPercent = value;
    }

    /**
     * Moves `count` units from `oldSlot` into the first free slot of the current page and reports
     * it. No redraw happens here.
     */
    public void splitItem(String oldSlot, int count) {
        String currentSlot;

        // If all 25 slots on the page are taken, a toast is shown and nothing changes.
        int newSlotIndex = findFreeSlot(this.currentPage);
        if (newSlotIndex == -1) {
            Toast.makeText(NvUtil.getInstance().getActivity(), "Свободных слотов не найдено!", Toast.LENGTH_SHORT).show();
            return;
        }

        currentSlot = "normal_" + this.currentPage + "_" + newSlotIndex;

        ItemInfo oldItemInfo = items.get(oldSlot);
        // The clone is shallow, so the new stack shares the drawable and strings. For example, 5
        // units split by 2 leaves 2 in the new slot and 3 in the old one.
        ItemInfo newItemInfo = oldItemInfo.clone();

        newItemInfo.currentCount = count;

        items.put(currentSlot, newItemInfo);

        oldItemInfo.currentCount -= count;

        // A source emptied to exactly 0 is swapped for the shared empty marker, so it counts as
        // free again.
        if (oldItemInfo.currentCount == 0) {
            items.put(oldSlot, ItemInfo.emptyInfo);
        }

        // The packet order is name, page, old index, new index, count. The old key must be a
        // normal key for `getSlotIndex` to parse it.
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandInventory_splitItem");
        writer.writeInt(this.currentPage);
        writer.writeInt(this.getSlotIndex(oldSlot));
        writer.writeInt(newSlotIndex);
        writer.writeInt(count);

        NvEventQueueActivity.sendRPC(writer);
    }

    /**
     * Applies a drop from one slot key to another, both resolved for the current page, and sends a
     * matching RPC for each accepted case.
     */
    public void moveItem(String startSlotKey, String endslotKey) {
        if (startSlotKey.equals(endslotKey)) {
            return;
        }

        ItemInfo startItemInfo = items.get(startSlotKey);
        ItemInfo endItemInfo = items.get(endslotKey);

        // Dragging an empty slot does nothing.
        if (startItemInfo.itemType == ItemType.ITEM_NONE) {
            return;
        }

        // A different type is allowed only onto an empty target. Stat and page-button keys always
        // hold `emptyInfo`, so they pass this check.
        if (startItemInfo.itemType != endItemInfo.itemType) {
            if (endItemInfo.itemType != ItemType.ITEM_NONE) {
                return;
            }
        }

        // A drop on a stat bar uses up one unit of a matching consumable and raises that bar.
        if (endslotKey.startsWith("stats")) {
            PacketWriter writer;
            ItemInfo tempItem = items.get(startSlotKey);

            writer = new PacketWriter();

            switch(endslotKey) {
                case "stats_shield":
                    if (tempItem.itemType != ItemType.ITEM_SHIELD) {
                        return;
                    }

                    writer.writeString("grandInventory_moveItemToShield");
                    // The bar is capped at 100; for example, 70 plus an armor value of 40 gives
                    // 100.
                    this.updateShieldBar(Math.min(this.shieldPercent + tempItem.armorPercent, 100));

                    // The last unit turns the slot into the empty marker; otherwise the count
                    // drops by one in place.
                    if (tempItem.currentCount <= 1) {
                        items.put(startSlotKey, ItemInfo.emptyInfo);
                    } else {
                        tempItem.currentCount -= 1;
                        items.put(startSlotKey, tempItem);
                    }
                    break;
                case "stats_food":
                    if (tempItem.itemType != ItemType.ITEM_FOOD) {
                        return;
                    }

                    writer.writeString("grandInventory_moveItemToFood");
                    this.updateFoodBar(Math.min(this.foodPercent + tempItem.foodSaturationPercent, 100));


                    if (tempItem.currentCount <= 1) {
                        items.put(startSlotKey, ItemInfo.emptyInfo);
                    } else {
                        tempItem.currentCount -= 1;
                        items.put(startSlotKey, tempItem);
                    }
                    break;
                case "stats_heart":
                    if (tempItem.itemType != ItemType.ITEM_MEDICATIONS) {
                        return;
                    }

                    writer.writeString("grandInventory_moveItemToHeart");
                    this.updateHeartBar(Math.min(this.heartPercent + tempItem.healthPercent, 100));

                    if (tempItem.currentCount <= 1) {
                        items.put(startSlotKey, ItemInfo.emptyInfo);
                    } else {
                        tempItem.currentCount -= 1;
                        items.put(startSlotKey, tempItem);
                    }
                    break;
                default:
                    return;
            }

            writer.writeInt(this.currentPage);
            writer.writeInt(this.getSlotIndex(startSlotKey));

            NvEventQueueActivity.sendRPC(writer);

            return;
        }

        // A drop on a page button moves the whole stack to the first free slot of that page.
        if (endslotKey.startsWith("left")) {
            ItemInfo tempItem = items.get(startSlotKey);
            int targetPage;
            switch (endslotKey) {
                case "left_1":
                    targetPage = 1;
                    break;
                case "left_2":
                    targetPage = 2;
                    break;
                case "left_3":
                    targetPage = 3;
                    break;
                default:
                    return;
            }

            // `findFreeSlot` is called twice, but the map does not change between the calls, so
            // both give the same index.
            if (this.findFreeSlot(targetPage) == -1) {
                GrandHud.instance.notifications.showWithErrorIcon(2, "Нет места в выбранной вкладке");
                return;
            }

            String targetKey = "normal_" + targetPage + "_" + this.findFreeSlot(targetPage);
            // `tempItem` still points at the moved stack after the source becomes empty, so the
            // count sent below stays correct.
            this.items.put(targetKey, this.items.get(startSlotKey));
            this.items.put(startSlotKey, ItemInfo.emptyInfo);
            this.refreshInventory();

            PacketWriter writer = new PacketWriter();
            writer.writeString("grandInventory_moveItemFromSlotToSlot");
            writer.writeInt(this.currentPage);
            writer.writeInt(targetPage);
            writer.writeInt(this.getSlotIndex(startSlotKey));
            writer.writeInt(this.getSlotIndex(targetKey));
            writer.writeInt(tempItem.currentCount);
            NvEventQueueActivity.sendRPC(writer);
            return;
        }

        // Target is empty. A grid target gets a plain move, and a body target only accepts a
        // matching accessory.
        if (endItemInfo.itemType == ItemType.ITEM_NONE) {

            // The packet differs by source: a grid source sends its page twice and its index,
            // while a body source sends its key string. Both end with the target index and count.
            if (this.isNormalSlot(endslotKey)) {
                PacketWriter writer = new PacketWriter();

                if (this.isNormalSlot(startSlotKey)) {
                    writer.writeString("grandInventory_moveItemFromSlotToSlot");
                    writer.writeInt(this.currentPage);
                    writer.writeInt(this.currentPage);
                    writer.writeInt(this.getSlotIndex(startSlotKey));
                } else {
                    writer.writeString("grandInventory_moveItemFromBodySlotToSlot");
                    writer.writeInt(this.currentPage);
                    writer.writeString(startSlotKey);
                }

                writer.writeInt(this.getSlotIndex(endslotKey));
                writer.writeInt(startItemInfo.currentCount);

                NvEventQueueActivity.sendRPC(writer);

                items.put(endslotKey, startItemInfo);
                items.put(startSlotKey, ItemInfo.emptyInfo);
            }

            // Moving between two body slots is not supported and changes nothing.
            if (this.isBodySlot(startSlotKey) && this.isBodySlot(endslotKey)) {
                return;
            }

            // Equipping takes one unit. For example, 3 hats dropped on body_hat leave 2 in the
            // grid slot, and the body slot gets a clone with count 1.
            if (this.isBodySlot(endslotKey) && startItemInfo.itemType == ItemType.ITEM_ACCESSORY) {
                if (startItemInfo.accessoryType == this.getAccessoryType(endslotKey)) {
                    PacketWriter writer = new PacketWriter();
                    writer.writeString("grandInventory_moveItemToBodySlot");
                    writer.writeInt(this.currentPage);
                    writer.writeInt(this.getSlotIndex(startSlotKey));
                    writer.writeString(endslotKey);

                    NvEventQueueActivity.sendRPC(writer);

                    ItemInfo modifiedStart = startItemInfo.clone();
                    modifiedStart.currentCount = 1;

                    if (startItemInfo.currentCount <= 1) {
                        items.put(startSlotKey, ItemInfo.emptyInfo);
                    } else {
                        startItemInfo.currentCount -= 1;
                        items.put(startSlotKey, startItemInfo);
                    }

                    items.put(endslotKey, modifiedStart);
                }
            }

            return;
        }

        // Both slots are occupied by the same type: only stacks with the same name in two grid
        // slots are merged.
        if (!startItemInfo.name.equals(endItemInfo.name)) {
            return;
        }

        if (!this.isNormalSlot(startSlotKey) || !this.isNormalSlot(endslotKey)) {
            return;
        }

        // For example, a target at 7/10 and a source with 5 gives min(3, 5) = 3; the target
        // becomes 10/10 and the source keeps 2.
        int remainingCapacity = endItemInfo.maxCount - endItemInfo.currentCount;

        int transferAmount = Math.min(remainingCapacity, startItemInfo.currentCount);

        endItemInfo.currentCount += transferAmount;
        startItemInfo.currentCount -= transferAmount;

        if (startItemInfo.currentCount == 0) {
            items.put(startSlotKey, ItemInfo.emptyInfo);
        }

        // The merge packet carries no count, only the page and both indexes.
        PacketWriter writer = new PacketWriter();
        writer.writeString("grandInventory_concatenationItems");
        writer.writeInt(this.currentPage);
        writer.writeInt(this.getSlotIndex(startSlotKey));
        writer.writeInt(this.getSlotIndex(endslotKey));

        NvEventQueueActivity.sendRPC(writer);
    }

    /**
     * Reverse lookup from view id to slot key. Since the pages share grid view ids, only the
     * current page's normal key matches, and an unknown id gives an empty string.
     */
    public String findSlotKeyByViewId(int viewId) {

        for(Map.Entry<String, Integer> entry : this.slotIds.entrySet()) {

            if (entry.getValue() == viewId) {
                String key = entry.getKey();

                if (key.startsWith("normal")) {
                    String[] parts = key.split("_");
                    Integer page = Integer.parseInt(parts[1]);

                    if (page == this.currentPage) {
                        return key;
                    }
                } else {
                    return key;
                }
            }
        }

        return "";
    }

    /**
     * Returns the lowest index from 1 to 25 whose item has an empty name, or -1. All keys for the
     * page must be registered, or `items.get` returns null.
     */
    public int findFreeSlot(int page) {
        for (int i = 1; i <= 25; i++) {
            String key = "normal_" + page + "_" + i;
            if (items.get(key).name.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Highlights the chosen page button, clears the others, stores the page, and redraws the grid
     * for it.
     */
    public void selectPage(int page) {
        if(this.rootView == null) {
            return;
        }

        ViewGroup filter1 = rootView.findViewById(R.id.inv_left_menu_1);
        ViewGroup filter2 = rootView.findViewById(R.id.inv_left_menu_2);
        ViewGroup filter3 = rootView.findViewById(R.id.inv_left_menu_3);

        filter1.setBackgroundResource((page == 1) ? R.drawable.inventory_left_menu_filter : 0);
        filter2.setBackgroundResource((page == 2) ? R.drawable.inventory_left_menu_filter : 0);
        filter3.setBackgroundResource((page == 3) ? R.drawable.inventory_left_menu_filter : 0);

        this.currentPage = page;

        this.refreshInventory();
    }

    /**
     * Registering a key resets its item to the empty marker, so `init` clears anything stored
     * under these keys earlier.
     */
    public void registerSlot(String key, int bindId) {
        items.put(key, ItemInfo.emptyInfo);
        slotIds.put(key, bindId);
    }

    public boolean isNormalSlot(String key) {
        return key.startsWith("normal_");
    }

    public boolean isBodySlot(String key) {
        return key.startsWith("body_");
    }

    /**
     * Reads the third underscore-separated part, which only exists for "normal_<page>_<index>"
     * keys.
     */
    public int getSlotIndex(String key) {
        String[] slotParse = key.split("_");
        return Integer.parseInt(slotParse[2]);
    }

    /**
     * The item description kept in `items`; copies made with `clone` share the object fields.
     */
    @Keep
    @KeepClassMembers
    public static class ItemInfo implements Cloneable {
        public int currentCount;
        public int maxCount;
        public String name;
        public String useTitle;
        public Drawable itemDrawable;
        public ItemType itemType;
        /**
         * Each restore percentage stays -1 unless the constructor gets a value for an item of the
         * matching type.
         */
        public AccessoryType accessoryType = AccessoryType.ACCESSORY_NONE;
        public int foodSaturationPercent = -1;
        public int armorPercent = -1;
        public int healthPercent = -1;
        /**
         * One shared instance marks every empty slot, so code must never change its fields; the
         * `moveItem` and `splitItem` paths only change counts on occupied items.
         */
        public static ItemInfo emptyInfo = new ItemInfo(0, 0, "", "", null,
                ItemType.ITEM_NONE, Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

        /**
         * Of the optional values, only the one matching `itemType` is kept. For example, food with
         * a food value of 30 gets 30 there, while armor and health stay -1.
         */
        public ItemInfo(int currentCount, int maxCount, String name, String useTitle, Drawable itemDrawable, ItemType itemType,
                        Optional<AccessoryType> accessoryType, Optional<Integer> foodSaturationPercent,
                        Optional<Integer> armorPercent, Optional<Integer> healthPercent) {

            this.currentCount = currentCount;
            this.maxCount = maxCount;
            this.name = name;
            this.useTitle = useTitle;
            this.itemType = itemType;
            this.itemDrawable = itemDrawable;

            if (itemType == ItemType.ITEM_ACCESSORY && accessoryType.isPresent()) {
                this.accessoryType = accessoryType.get();
            }

            if (itemType == ItemType.ITEM_FOOD && foodSaturationPercent.isPresent()) {
                this.foodSaturationPercent = foodSaturationPercent.get();
            }

            if (itemType == ItemType.ITEM_SHIELD && armorPercent.isPresent()) {
                this.armorPercent = armorPercent.get();
            }

            if (itemType == ItemType.ITEM_MEDICATIONS && healthPercent.isPresent()) {
                this.healthPercent = healthPercent.get();
            }
        }

        /**
         * Shallow copy through `Object.clone`; it returns null if cloning fails.
         */
        @Override
        public ItemInfo clone() {
            try {
                return (ItemInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * `addToNormalSlot` turns incoming ints into these by position, so reordering the constants
     * changes how received items are read.
     */
    public enum ItemType {
        ITEM_NONE,
        ITEM_FOOD,
        ITEM_SHIELD,
        ITEM_MEDICATIONS,
        ITEM_ACCESSORY,
        ITEM_OTHER,
        ITEM_PROTECTED
    }

    /**
     * Also chosen by position from incoming ints, so the order must stay the same; `NONE` is
     * position 0.
     */
    public enum AccessoryType {
        ACCESSORY_NONE,
        ACCESSORY_BACKPACK,
        ACCESSORY_BELT,
        ACCESSORY_BOOTS,
        ACCESSORY_HAT,
        ACCESSORY_MASK,
        ACCESSORY_RING,
        ACCESSORY_SHIRT,
        ACCESSORY_WATCH
    }
}
