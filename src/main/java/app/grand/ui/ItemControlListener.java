/*
 * Opens the control tooltip for an inventory slot. The current tooltip is dismissed and replaced
 * by a modal one anchored to the slot view. Its split and drop buttons get listeners that carry
 * the same inventory, slot view, count and item. Nothing happens while the HUD's education mode is
 * running.
 */
package app.grand.ui;

import android.content.Context;
import android.view.View;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public final class ItemControlListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final SimpleTooltip tooltip;
    public final View view;
    /**
     * This value is passed straight to the tooltip builder as its gravity and handed on to the
     * split and drop listeners.
     */
    public final int count;
    public final GrandInventory.ItemInfo item;

    @Override
    public final void onClick(View view) {
        if (!GrandHud.instance.educationStarted) {
            NvEventQueueActivity.setAntiPause(true);
            // The previous tooltip is dismissed before the new one is built.
            this.tooltip.dismiss();
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(NvUtil.getInstance().getActivity());
            builder.anchorView(this.view);
            builder.dismissOnOutsideTouch(true);
            builder.dismissOnInsideTouch(false);
            builder.showArrow(false);
            builder.margin(0.0F);
            builder.padding(2.0F);
            // The tooltip is modal and focusable so its buttons take input. A touch outside
            // dismisses it; a touch inside does not.
            builder.modal(true);
            builder.gravity(this.count);
            Context activity = NvUtil.getInstance().getActivity();
            builder.backgroundColor(activity.getColor(R.color.tooltip));
            builder.contentView(R.layout.custom_tooltip_inventory_control);
            builder.focusable(true);
            SimpleTooltip itemTooltip = builder.build();
            // The new tooltip, not the old one, goes to both listeners; SplitItemListener
            // dismisses it when it opens the split tooltip.
            itemTooltip.findViewById(R.id.tooltip_split_button).setOnClickListener(
                    new SplitItemListener(this.inventory, itemTooltip, this.view, this.count, this.item));
            itemTooltip.findViewById(R.id.tooltip_drop_button).setOnClickListener(
                    new InventoryDropListener(this.inventory, itemTooltip, this.view, this.count));
            // Single-unit items cannot be split
            if (this.item.maxCount == 1) {
                itemTooltip.findViewById(R.id.tooltip_split_button).setVisibility(8);
            }
            itemTooltip.show();
        }
    }

    public ItemControlListener(GrandInventory grandInventory, SimpleTooltip action, View view, int count, GrandInventory.ItemInfo itemInfo) {
        this.inventory = grandInventory;
        this.tooltip = action;
        this.view = view;
        this.count = count;
        this.item = itemInfo;
    }
}
