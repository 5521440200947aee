/*
 * Handles taps on one bound row using the position and holder captured at bind time. A tap on a
 * different row hides the old highlight, moves selectedIndex and selectedView to this row and
 * copies the position into the dialog's selectedRow. A tap on the row already selected sends
 * response 1 through the tap callback, if one is set.
 */
package app.hud.dialog;

import android.view.View;

/**
 * Selects row on first tap; sends dialog response 1 on second tap to the same row.
 */
public final class RowClickListener implements View.OnClickListener
{
    public final DialogListAdapter.RowHolder holder;
    public final DialogListAdapter adapter;
    public final int position;

    public RowClickListener(DialogListAdapter adapter, int position, DialogListAdapter.RowHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.selectedIndex != position)
        {
            if (adapter.selectedView != null)
                adapter.selectedView.setVisibility(View.GONE);
            adapter.selectedIndex = position;
            adapter.selectedView = holder.background;
            adapter.selectedView.setVisibility(View.VISIBLE);
            holder.cells.get(0).getText().toString();
            ((DialogRowSelector) adapter.selectionListener).dialog.selectedRow = position;
        }
        else
        {
            if (adapter.tapCallback != null)
                ((DialogResponder) adapter.tapCallback).dialog.sendResponse(1);
        }
    }
}
