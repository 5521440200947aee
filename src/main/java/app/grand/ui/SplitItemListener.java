package app.grand.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvinia.cr.GrandInventory;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import app.launcher.tasks.ImeDoneListener;

import l.a.a.a.c;

/**
 * Replaces the item tooltip with a split tooltip anchored to the item view.
 */
public final class SplitItemListener implements View.OnClickListener {
    public final GrandInventory inventory;
    public final c tooltip;
    public final View view;
    public final int count;
    public final GrandInventory.ItemInfo item;

    @Override
    public final void onClick(View view) {
        NvEventQueueActivity.setAntiPause(true);
        // The current tooltip is dismissed before the new one is built.
        this.tooltip.a();
        c.h_2 builder = new c.h_2(NvUtil.getInstance().getActivity());
        builder.g = this.view;
        builder.c = true;
        builder.b = false;
        builder.k = false;
        builder.m = 0.0F;
        builder.n = 2.0F;
        builder.d = true;
        builder.i = this.count;
        Context activity = NvUtil.getInstance().getActivity();
        builder.y = activity.getColor(R.color.tooltip);
        builder.b(R.layout.custom_tooltip_inventory_split);
        builder.x = true;
        c splitTooltip = builder.a();
        ((EditText) splitTooltip.b(R.id.tooltip_split_edit_text)).setOnEditorActionListener(new ImeDoneListener());
        // The confirm listener gets the tapped button for its toast context. It gets the item
        // view, whose id picks the slot to split.
        splitTooltip.b(R.id.tooltip_split_button).setOnClickListener(
                new SplitConfirmListener(this.inventory, splitTooltip, this.item, view, this.view));
        splitTooltip.c();
    }

    public SplitItemListener(GrandInventory grandInventory, c action, View view, int count, GrandInventory.ItemInfo itemInfo) {
        this.inventory = grandInventory;
        this.tooltip = action;
        this.view = view;
        this.count = count;
        this.item = itemInfo;
    }
}
