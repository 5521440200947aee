package app.grand.ui;

import android.view.View;

import com.nvidia.devtech.NvEventQueueActivity;

public final class TooltipDismissListener implements View.OnClickListener {
    public final l.a.a.a.c tooltip;

    public TooltipDismissListener(l.a.a.a.c tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public final void onClick(View view){
        l.a.a.a.c tooltip = this.tooltip;
        // Anti-pause is set before a() is called on the tooltip, matching InventoryDropListener.
        NvEventQueueActivity.setAntiPause(true);
        tooltip.a();
    }
}
