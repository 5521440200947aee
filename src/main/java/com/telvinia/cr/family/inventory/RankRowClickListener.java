/*
 * Forwards a click on one rank row to selectRankRow on the ranks screen, using the row index
 * captured when the listener was built.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyControlRanks;

public final class RankRowClickListener implements View.OnClickListener {
    public final GrandFamilyControlRanks ranks;
    public final int rowIndex;

    @Override
    public final void onClick(View view) {
        this.ranks.selectRankRow(this.rowIndex);
    }
    public RankRowClickListener(GrandFamilyControlRanks ranks, int rowIndex) {
        super();
        this.ranks = ranks;
        this.rowIndex = rowIndex;
    }
}
