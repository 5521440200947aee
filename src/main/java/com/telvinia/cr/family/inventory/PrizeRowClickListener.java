/*
 * Click listener tied to one prize row. On click, it hands its fixed row index to selectRow on the
 * prize screen, so each row needs its own instance.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyPrize;

public final class PrizeRowClickListener implements View.OnClickListener {
    public final GrandFamilyPrize prizes;
    public final int rowIndex;

    @Override
    public final void onClick(View view) {
        this.prizes.selectRow(this.rowIndex);
    }
    public PrizeRowClickListener(GrandFamilyPrize prizes, int rowIndex) {
        super();
        this.prizes = prizes;
        this.rowIndex = rowIndex;
    }
}
