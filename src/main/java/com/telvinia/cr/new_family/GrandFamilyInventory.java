/*
 * Runs a two-pane family inventory in which each pane has three pages of 25 slots. The left pane
 * is the online_indicator_text_layout container and the right pane is
 * online_indicator_text_layout2. Slot contents live in six maps keyed by 1-based slot number, and
 * leftPage and rightPage choose which map each pane shows. The host fills the maps through the
 * add*SlotContent commands and then calls complete() to draw them. A long press starts a drag, and
 * a drop moves or stacks the item locally and reports it by RPC. A tap selects one slot, which
 * enables the arrow and split buttons that suit it.
 */
package com.telvinia.cr.new_family;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.PacketWriter;
import app.model.data.DrawableEntry;
import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;
import com.telvinia.cr.R;
import com.telvinia.cr.family.inventory.CloseInventoryListener;
import com.telvinia.cr.family.inventory.IgnoreTouchListener4;
import com.telvinia.cr.family.inventory.IgnoreTouchListener5;
import com.telvinia.cr.family.inventory.InventoryDecrementListener;
import com.telvinia.cr.family.inventory.InventoryIncrementListener;
import com.telvinia.cr.family.inventory.InventoryItemView;
import com.telvinia.cr.family.inventory.InventoryNextListener;
import com.telvinia.cr.family.inventory.InventoryPreviousListener;
import com.telvinia.cr.family.inventory.SplitNextClickListener;
import com.telvinia.cr.family.inventory.SplitPreviousClickListener;
import com.telvinia.cr.family.inventory.SplitTooltipClickListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CommandModule(namespace = "familyInventory")
public class GrandFamilyInventory implements InventoryItemView, View.OnDragListener, View.OnLongClickListener, View.OnClickListener {


    public View rootView; 
    /**
     * Read only inside init, so a setLockStatus call changes the screen only if it arrives before
     * init. When true, the right pane is hidden and the lock block is shown.
     */
    public boolean locked = false; 
    /**
     * Current 1-based page of each pane. It stays 0 until init sets it to 1, and every lookup
     * treats a value outside 1..3 as no page.
     */
    public int leftPage = 0,
            rightPage = 0; 
    /**
     * Slot number to entry maps. An entry whose name is empty stands for a cleared slot, which is
     * different from a slot with no key at all.
     */
    public Map<Integer, DrawableEntry> leftPage1Items = new HashMap<>(),
            rightPage1Items = new HashMap<>(),
            leftPage2Items = new HashMap<>(),
            rightPage2Items = new HashMap<>(),
            leftPage3Items = new HashMap<>(),
            rightPage3Items = new HashMap<>();
            
    /**
     * The selected wrapper view; its tag holds Boolean true while it is selected.
     */
    public View selectedSlot = null; 
    public AppCompatImageView rightArrow = null;
    public AppCompatImageView leftArrow = null;
    public AppCompatImageView splitButton = null;

    
    /**
     * Position + 1 gives the slot number. indexOf returns -1 for an unknown view id, so such a
     * view maps to slot 0, which no map ever fills.
     */
    public Integer[] slotIds = new Integer[]{
            R.id.i_slot1, R.id.i_slot2, R.id.i_slot3, R.id.i_slot4, R.id.i_slot5,
            R.id.i_slot6, R.id.i_slot7, R.id.i_slot8, R.id.i_slot9, R.id.i_slot10,
            R.id.i_slot11, R.id.i_slot12, R.id.i_slot13, R.id.i_slot14, R.id.i_slot15,
            R.id.i_slot16, R.id.i_slot17, R.id.i_slot18, R.id.i_slot19, R.id.i_slot20,
            R.id.i_slot21, R.id.i_slot22, R.id.i_slot23, R.id.i_slot24, R.id.i_slot25, };


    /**
     * Moves or stacks the item in slot id1 of pane isLeft1 onto slot id2 of pane isLeft2, using
     * each pane's current page. It does nothing if either page is invalid, if the source has no
     * entry, or if the source's visible flag is set. That flag is the itemHasInHand value stored
     * by the add*SlotContent commands.
     */
    public void transferItem(boolean isLeft1, boolean isLeft2, int id1, int id2) {
        Map<Integer, DrawableEntry> slotMap1 = getSlotMap(isLeft1);
        Map<Integer, DrawableEntry> slotMap2 = getSlotMap(isLeft2);

        if(slotMap1 == null)
            return;
        if(slotMap2 == null)
            return;

        DrawableEntry slot1 = slotMap1.get(id1);
        DrawableEntry slot2 = slotMap2.get(id2);

        if(slot1 == null)
            return;

        if(slot1.visible)
            return;

        // An empty target receives the whole stack. The local slot1 still points to the old entry,
        // so its fields stay readable after the source map entry is replaced.
        if(slot2 == null || slot2.name.isEmpty()){
            
            if(isLeft1) 
                addLeftSlotContent(leftPage, id1, "", 0, 0, "", false);
            else addRightSlotContent(rightPage, id1, "", 0, 0, "", false);

            if(isLeft2) 
                addLeftItem(leftPage, id2, slot1.name, slot1.count, slot1.level, slot1.icon);
            else addRightItem(rightPage, id2, slot1.name, slot1.count, slot1.level, slot1.icon);

            PacketWriter packet = GrandWorkUtils.createPacket("familyInventory_dropItem");
            // Pane flags go through buffer.write; slot and page numbers go through writeInt.
            packet.buffer.write(isLeft1 ? 1 : 0);
            packet.buffer.write(isLeft2 ? 1 : 0);
            // Both panes' current pages are sent no matter which panes took part in the move.
            packet.writeInt(id1);
            packet.writeInt(id2);
            packet.writeInt(leftPage);
            packet.writeInt(rightPage);
            NvEventQueueActivity.sendRPC(packet);
        } else if(slot2.name.equals(slot1.name)){ 
            // The target's level works as its stack capacity. For example, a target at 3/5 and a
            // source holding 4 give room 5 - 3 = 2, so 2 move over: the target becomes 5 and the
            // source keeps 2.
            int canConcatinate = slot2.level - slot2.count;
            int concatinate = Math.min(canConcatinate, slot1.count);
            slot2.count += concatinate;
            slot1.count -= concatinate;

            // The else binds to the inner if(isLeft1), so the source slot is cleared only when its
            // count reaches 0. This branch redraws nothing; onDrag calls refreshAll afterwards.
            if(slot1.count == 0) 
                if(isLeft1)
                    addLeftSlotContent(leftPage, id1, "", 0, 0, "", false);
                else addRightSlotContent(rightPage, id1, "", 0, 0, "", false);

            // Same packet layout as the drop above, under the stacking event name.
            PacketWriter packet = GrandWorkUtils.createPacket("familyInventory_concatenationItems");
            packet.buffer.write(isLeft1 ? 1 : 0);
            packet.buffer.write(isLeft2 ? 1 : 0);
            packet.writeInt(id1);
            packet.writeInt(id2);
            packet.writeInt(leftPage);
            packet.writeInt(rightPage);
            NvEventQueueActivity.sendRPC(packet);
        }
    }

    @CommandMethod
	public void close() {
        // Tells the host the inventory closed before hiding the section.
        GrandWorkUtils.sendEvent("familyInventory_close");
        GrandFamily.instance.hidePage(GrandFamily.Section.INVENTORY);
	}

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();

        switch(action) {
            case DragEvent.ACTION_DROP:
                ClipData data = event.getClipData();
                ClipData.Item item = data.getItemAt(0);
                // Drag text has the form "slot/pane", built in onLongClick, where pane 1 is the
                // left pane and 2 is the right; e.g. "7/2" is slot 7 of the right pane.
                String dragData = item.getText().toString();
                String[] ids = dragData.split("/");
                boolean isLeft1 = Integer.parseInt(ids[1]) == 1;
                // The target pane is found from the drop view's parent container, and the target
                // slot from the view's position in slotIds.
                boolean isLeft2 = ((View)v.getParent()).getId() == R.id.online_indicator_text_layout;
                int id1 = Integer.parseInt(ids[0]);
                int id2 = Arrays.asList(slotIds).indexOf(v.getId()) + 1;
                
                transferItem(isLeft1, isLeft2, id1, id2);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                
                // After a failed drop the dragged wrapper is made visible again. The refreshAll
                // below redraws the image and count that onLongClick hid.
                if(!event.getResult()){

                    View dragged = (View) event.getLocalState();
                    dragged.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Other drag actions, such as the drag start, return true without a redraw. A view
                // must return true at the start of a drag to keep receiving the drag's events.
                return true;
        }
        refreshAll();
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Clears any selection first so the arrows do not stay enabled for a slot that is being
        // dragged.
        clearSelection();
        boolean isLeft = ((View)v.getParent()).getId() == R.id.online_indicator_text_layout;
        int id = Arrays.asList(slotIds).indexOf(v.getId()) + 1;
        
        Map<Integer, DrawableEntry> slotMap = getSlotMap(isLeft ? true : false);
        // Only a slot with no map entry is refused; an entry with an empty name still starts a
        // drag.
        if(slotMap.get(id) == null)
            return true;
        
        ClipData.Item item = new ClipData.Item((id + "/" + (isLeft ? 1 : 2)));
        ClipData data = new ClipData((""), new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN }, item);
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

        // The wrapper is passed as local state so that ACTION_DRAG_ENDED can restore it.
        v.startDragAndDrop(data, shadowBuilder, v, 0);
        final AppCompatImageView slotImage = v.findViewById(R.id.i_slot_image);
        final TextView count = v.findViewById(R.id.item_count);
        // Hides the slot's image and count during the drag so the item looks lifted out of the
        // slot.
        slotImage.setVisibility(View.GONE);
        count.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        
        // Tapping the selected slot again deselects it; tapping any other slot clears the old
        // selection and tints the new one half-transparent white.
        if(v.getTag() != null && (Boolean) v.getTag()) {
            v.setTag(false);
            selectedSlot = null;
            v.setBackgroundTintList(null);
        } else {
            clearSelection();
            selectedSlot = v;
            selectedSlot.setTag(true);
            ColorStateList lst = ColorStateList.valueOf(Color.parseColor("#7FFFFFFF"));
            v.setBackgroundTintList(lst);
        }

        updateArrows();
    }

    /**
     * Turns all three buttons off, then enables only what suits the selection. A named item in the
     * left pane turns the right arrow on, and one in the right pane turns the left arrow on. Split
     * turns on when that slot's level is above 1. A slot whose visible flag is set returns early
     * with everything off. A missing entry or map throws inside the try, which prints the error
     * and leaves the buttons off.
     */
    public final void updateArrows() {
        rightArrow.setImageResource(R.drawable.family_inventory_right_arrow_off);
        leftArrow.setImageResource(R.drawable.family_inventory_left_arrow_off);
        splitButton.setImageResource(R.drawable.family_inventory_split_off);
        rightArrow.setEnabled(false);
        leftArrow.setEnabled(false);
        splitButton.setEnabled(false);

        if(selectedSlot != null) {
            if((Boolean) selectedSlot.getTag()) {
                int id = Arrays.asList(slotIds).indexOf(selectedSlot.getId()) + 1;
                Map<Integer, DrawableEntry> map1 = getSlotMap(true);
                Map<Integer, DrawableEntry> map2 = getSlotMap(false);
                try {
                    boolean isLeft = ((View) selectedSlot.getParent()).getId() == R.id.online_indicator_text_layout;
                    if(isLeft) {
                        if(map1.get(id).visible)
                            return;
                        if (map1.get(id).name != null && !map1.get(id).name.isEmpty()) {
                            rightArrow.setImageResource(R.drawable.family_inventory_right_arrow_on);
                            rightArrow.setEnabled(true);
                        }

                    } else {
                        if(map2.get(id).visible)
                            return;
                        if (map2.get(id).name != null && !map2.get(id).name.isEmpty()) {
                            leftArrow.setImageResource(R.drawable.family_inventory_left_arrow_on);
                            leftArrow.setEnabled(true);
                        }
                        // Points map1 at the right pane's map so the split check below reads the
                        // selected pane's entry.
                        map1 = map2;
                    }

                    if(map1.get(id).level > 1) {
                        splitButton.setImageResource(R.drawable.family_inventory_split_on);
                        splitButton.setEnabled(true);
                    }

                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final Map<Integer, DrawableEntry> getSlotMap(boolean isLeft) {
        // Returns null when the pane's page is outside 1..3, e.g. before init sets the pages.
        switch(isLeft ? leftPage : rightPage) {
            case 1: return isLeft ? leftPage1Items : rightPage1Items;
            case 2: return isLeft ? leftPage2Items : rightPage2Items;
            case 3: return isLeft ? leftPage3Items : rightPage3Items;
            default: return null;
        }
    }
    
    /**
     * Leaves selectedSlot set but tags it false, which makes updateArrows treat it as not
     * selected.
     */
    public void clearSelection() {
        if(selectedSlot != null) {
            selectedSlot.setTag(false);
            selectedSlot.setBackgroundTintList(null);

        }
        updateArrows();
    }

    @Override
    public void init(View rootView) {
        this.rootView = rootView;
        // Both panes start on page 1, which must be set before refreshAll, or every lookup would
        // treat the panes as having no page.
        leftPage = 1;
        rightPage = 1;
        
        // The loading overlays absorb touches until complete() hides them.
        rootView.findViewById(R.id.inventory_loading).setOnTouchListener(IgnoreTouchListener4.INSTANCE);
        rootView.findViewById(R.id.inventory_loading2).setOnTouchListener(IgnoreTouchListener5.INSTANCE);

        rightArrow = rootView.findViewById(R.id.family_inventory_right);
        leftArrow = rootView.findViewById(R.id.family_inventory_left);
        splitButton = rootView.findViewById(R.id.family_inventory_split);

        rightArrow.setOnClickListener(new SplitPreviousClickListener(this));
        splitButton.setOnClickListener(new SplitTooltipClickListener(this));
        leftArrow.setOnClickListener(new SplitNextClickListener(this));
        rootView.findViewById(R.id.family_inventory_left_down)
                .setOnClickListener(new InventoryNextListener(this));
        rootView.findViewById(R.id.family_inventory_left_up)
                .setOnClickListener(new InventoryDecrementListener(this));
        rootView.findViewById(R.id.family_inventory_right_down)
                .setOnClickListener(new InventoryIncrementListener(this));
        rootView.findViewById(R.id.family_inventory_right_up)
                .setOnClickListener(new InventoryPreviousListener(this));

        // Pass k = 0 wires the left pane and k = 1 the right pane. Each pane's 25 slot wrappers
        // are found by resource name and handed to this object for drag, tap and long press.
        for(int k = 0; k < 2; k++) {
            View content = rootView.findViewById(R.id.online_indicator_text_layout2);
            if (k == 0)
                content = rootView.findViewById(R.id.online_indicator_text_layout);

            for (int j = 1; j <= 25; j++) {
                ConstraintLayout wrapper = content.findViewById(HudUtils.getViewId("i_slot" + j));
                wrapper.setOnDragListener(this);
                wrapper.setOnClickListener(this);
                wrapper.setOnLongClickListener(this);
            } 
        }
        rootView.findViewById(R.id.family_back)
                .setOnClickListener(new CloseInventoryListener(this));

        // The lock block and the right pane are shown in opposite states, both decided by locked
        // at this moment.
        View lockBlock = this.rootView.findViewById(R.id.family_inventory_unlock);
        if(locked) {
            lockBlock.setVisibility(View.VISIBLE);
        } else {
            lockBlock.setVisibility(View.GONE);
        }
        
        View itemBlock = this.rootView.findViewById(R.id.online_indicator_text_layout2);
        if(!locked) {
            itemBlock.setVisibility(View.VISIBLE);
        } else {
            itemBlock.setVisibility(View.GONE);
        } 
        refreshAll();
        updateArrows();
    }

    @Override
    public int getLayoutId() {
        return R.layout.family_inventory;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View getView() {
        return rootView;
    }

	/**
	 * Shows each pane's page as "n/3", for example "2/3", then redraws both panes.
	 */
	public void updatePageLabels() {
        TextView leftPageText = rootView.findViewById(R.id.family_inventory_left_page);
        TextView rightPageText = rootView.findViewById(R.id.family_inventory_right_page);
        leftPageText.setText(leftPage + "/3");
        rightPageText.setText(rightPage + "/3");
        refreshAll();
    }

    public void refreshAll() {
        refreshSlots(true);
        refreshSlots(false);
    }

    /**
     * Draws the current page of one pane and then both panes' fill counters. A page outside 1..3
     * returns before drawing anything, counters included.
     */
    public void refreshSlots(boolean isLeft) {
        View content = rootView.findViewById(isLeft ? R.id.online_indicator_text_layout : R.id.online_indicator_text_layout2);
        Map<Integer, DrawableEntry> slotMap;

        if (isLeft) {
            switch (leftPage) {
                case 1:
                    slotMap = leftPage1Items;
                    break;
                case 2:
                    slotMap = leftPage2Items;
                    break;
                case 3:
                    slotMap = leftPage3Items;
                    break;
                default:
                    return;
            }
        } else {
            switch (rightPage) {
                case 1:
                    slotMap = rightPage1Items;
                    break;
                case 2:
                    slotMap = rightPage2Items;
                    break;
                case 3:
                    slotMap = rightPage3Items;
                    break;
                default:
                    return;
            }
        }

        for (int j = 1; j <= 25; j++) {
            View wrapper = content.findViewById(slotIds[j - 1]);
            AppCompatImageView img = wrapper.findViewById(R.id.i_slot_image);
            TextView text = wrapper.findViewById(R.id.item_count);
            if (slotMap.containsKey(j)) {
                // A named entry shows its icon and a "count/level" label, for example "3/5".
                if (!slotMap.get(j).name.equals("")) {
                    DrawableEntry entry = slotMap.get(j);
                    img.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                    img.setImageDrawable(entry.icon);
                    GrandWorkUtils.appendAndSet(new StringBuilder().append(entry.count).append("/"), entry.level, text);
                } else {
                    img.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                }
                // The count label stays visible only for named entries whose level is not 1. An
                // entry at level 1, an empty-named entry and a slot with no key all fall through
                // and have the label hidden.
                if(slotMap.get(j).level != 1)
                    continue;
            } else {
                img.setVisibility(View.GONE);
            }
            text.setVisibility(View.GONE);
        }

        TextView progressTextLeft = rootView.findViewById(R.id.family_inventory_left_progress_text);
        TextView progressTextRight = rootView.findViewById(R.id.family_inventory_right_progress_text);
        CircularProgressBar progressBarLeft = rootView.findViewById(R.id.family_inventory_left_progress);
        CircularProgressBar progressBarRight = rootView.findViewById(R.id.family_inventory_right_progress);

        // The counters cover all three pages of each pane, not just the visible one. For example,
        // two filled slots on page 1 and one on page 3 show "3/75", where 75 is 3 pages times 25
        // slots.
        List<Map<Integer, DrawableEntry>> mapsLeft = new ArrayList<>();
        List<Map<Integer, DrawableEntry>> mapsRight = new ArrayList<>();
        mapsLeft.add(leftPage1Items);
        mapsLeft.add(leftPage2Items);
        mapsLeft.add(leftPage3Items);
        mapsRight.add(rightPage1Items);
        mapsRight.add(rightPage2Items);
        mapsRight.add(rightPage3Items);

        int itemCountLeft = 0;
        int itemCountRight = 0;
        for(Map<Integer, DrawableEntry> m : mapsLeft) {
            for(Map.Entry<Integer, DrawableEntry> entry : m.entrySet()) {
                // A slot counts as filled when its count is non-zero, whatever its name.
                itemCountLeft += entry.getValue().count != 0 ? 1 : 0;
            }
        }
        for(Map<Integer, DrawableEntry> m : mapsRight) {
            for(Map.Entry<Integer, DrawableEntry> entry : m.entrySet()) {
                itemCountRight += entry.getValue().count != 0 ? 1 : 0;
            }
        }

        progressTextLeft.setText(itemCountLeft + "/75");
        progressTextRight.setText(itemCountRight + "/75");

        HudUtils.animateProgress(progressBarLeft, itemCountLeft, 75);
        HudUtils.animateProgress(progressBarRight, itemCountRight, 75);
    }

    /**
     * Replaces the slot's entry with the visible flag cleared, then redraws. A page outside 1..3
     * stores nothing but still redraws.
     */
    public void addLeftItem(int page, int slot, String name, int count, int level, Drawable icon) {
        if(page == 1)
            leftPage1Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        else if(page == 2)
            leftPage2Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        else if(page == 3)
            leftPage3Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        refreshAll();
    }
    
    public void addRightItem(int page, int slot, String name, int count, int level, Drawable icon) {
        if(page == 1)
            rightPage1Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        else if(page == 2)
            rightPage2Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        else if(page == 3)
            rightPage3Items.put(slot, new DrawableEntry(name, count, level, icon, false));
        refreshAll();
    }

    /**
     * Returns the first slot from 1 to 25 on the pane's current page that has no entry or an empty
     * name. It returns -1 when all 25 are taken or the page is invalid.
     */
    public int findFreeSlot(boolean isLeft) {
        Map<Integer, DrawableEntry> slotMap = null;
        if(isLeft)
            switch(leftPage) {
                case 1: slotMap = leftPage1Items; break;
                case 2: slotMap = leftPage2Items; break;
                case 3: slotMap = leftPage3Items; break;
                default: return -1;
            }
        else switch(rightPage) {
            case 1: slotMap = rightPage1Items; break;
            case 2: slotMap = rightPage2Items; break;
            case 3: slotMap = rightPage3Items; break;
            default: return -1;
        }
        for (int j = 1; j <= 25; j++) {
            if(!slotMap.containsKey(j))
                return j;
            else if(slotMap.get(j).name.isEmpty())
                return j;
        }
        return -1;
    }

    @CommandMethod
    public void addLeftSlotContent(int page, int slot, String name, int count, int level, String icon, boolean itemHasInHand) {
        Drawable drawable = GrandWorkUtils.loadInventoryDrawable(icon);
        if(page == 1)
            leftPage1Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
        else if(page == 2)
            leftPage2Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
        else if(page == 3)
            leftPage3Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
    }

    @CommandMethod
    public void addRightSlotContent(int page, int slot, String name, int count, int level, String icon, boolean itemHasInHand) {
        Drawable drawable = GrandWorkUtils.loadInventoryDrawable(icon);
        if(page == 1)
            rightPage1Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
        else if(page == 2)
            rightPage2Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
        else if(page == 3)
            rightPage3Items.put(slot, new DrawableEntry(name, count, level, drawable, itemHasInHand));
    }

    @CommandMethod
	public void open() {
        GrandFamily.instance.hidePage(GrandFamily.Section.MAIN);
        GrandFamily.instance.showPage(GrandFamily.Section.INVENTORY);
    }

    @CommandMethod
    public void complete() {
        refreshAll();
        rootView.findViewById(R.id.inventory_loading).setVisibility(View.GONE);
        rootView.findViewById(R.id.inventory_loading2).setVisibility(View.GONE);
    }

    @CommandMethod
	public void setLockStatus(boolean locked) {
        this.locked = locked;
    }

    
}
