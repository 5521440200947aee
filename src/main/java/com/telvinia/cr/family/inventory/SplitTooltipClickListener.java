/*
 * Opens the split tooltip for the currently selected inventory slot. It decides the side from the
 * slot's parent layout id, then computes the slot's 1-based position and a free slot on that side.
 * It looks the item up in that side's slot map. Only when a free slot exists and the item passes
 * the checks does it build a modal tooltip whose button gets a SplitConfirmClickListener carrying
 * all of these values.
 */
package com.telvinia.cr.family.inventory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.model.data.DrawableEntry;

import app.launcher.tasks.ImeDoneListener;

import com.telvinia.cr.R;
import com.telvinia.cr.new_family.GrandFamilyInventory;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Arrays;

public final class SplitTooltipClickListener implements View.OnClickListener {
    public final GrandFamilyInventory inventory;

    public final void onClick(View view) {
        GrandFamilyInventory inventory = this.inventory;
        View selectedSlot = inventory.selectedSlot;
        if (selectedSlot != null) {
            boolean isLeft = false;
            inventory = this.inventory;
            // The slot counts as left only when its parent has the id
            // online_indicator_text_layout. Any other parent means the right side.
            if (((ViewGroup) inventory.selectedSlot.getParent()).getId() == R.id.online_indicator_text_layout) {
                isLeft = true;
            }

            inventory = this.inventory;
            int slotIndex = Arrays.asList(inventory.slotIds).indexOf(inventory.selectedSlot.getId()) + 1;
            int targetSlot = this.inventory.findFreeSlot(isLeft);
            // With no free slot on that side (-1), the method returns without showing a tooltip or
            // clearing the selection.
            if (targetSlot != -1) {
                inventory = this.inventory;
                DrawableEntry item = (DrawableEntry)inventory.getSlotMap(isLeft).get(slotIndex);
                // The tooltip opens only for an existing item whose visible flag is false and
                // whose level is not 1. The selection is cleared either way.
                if (item != null && !item.visible && item.level != 1) {
                    SimpleTooltip.Builder tooltipBuilder = new SimpleTooltip.Builder(this.inventory.rootView.getContext());
                    tooltipBuilder.anchorView(this.inventory.selectedSlot);
                    tooltipBuilder.dismissOnOutsideTouch(true);
                    tooltipBuilder.dismissOnInsideTouch(false);
                    tooltipBuilder.margin(0.0F);
                    tooltipBuilder.padding(2.0F);
                    tooltipBuilder.modal(true);
                    // first ten slots show the tooltip below (80), the rest above (48)
                    if (slotIndex < 11) {
                        // Example: slot 10 gets gravity 80, which is Gravity.BOTTOM, while slot 11
                        // takes the else branch with 48, which is Gravity.TOP.
                        tooltipBuilder.gravity(80);
                    } else {
                        tooltipBuilder.gravity(48);
                    }

                    Context context = this.inventory.rootView.getContext();
                    tooltipBuilder.backgroundColor(context.getColor(R.color.tooltip));
                    tooltipBuilder.contentView(R.layout.custom_tooltip_inventory_split);
                    tooltipBuilder.focusable(true);
                    SimpleTooltip tooltip = tooltipBuilder.build();
                    View child = tooltip.findViewById(R.id.tooltip_split_edit_text);
                    EditText editText = (EditText)child;
                    editText.setOnEditorActionListener(new ImeDoneListener());
                    child = tooltip.findViewById(R.id.tooltip_split_button);
                    // The confirm listener receives isLeft as the side, slotIndex as the source
                    // and targetSlot as the destination. These become its slotA and slotB.
                    child.setOnClickListener(new SplitConfirmClickListener(this.inventory, tooltip, item, isLeft, slotIndex, targetSlot));
                    tooltip.show();
                }

                this.inventory.clearSelection();
            }
        }
    }
    public SplitTooltipClickListener(GrandFamilyInventory inventory) {
        super();
        this.inventory = inventory;
    }
}
