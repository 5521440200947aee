/*
 * Click listener for one stars award. It passes its fixed prize index to clickCheckPrize on the
 * awards screen, so each prize view needs its own instance.
 */
package com.telvinia.cr.family.inventory;

import android.view.View;

import com.telvinia.cr.new_family.GrandFamilyStarsAwards;

public final class StarsAwardClickListener implements View.OnClickListener {
    public final GrandFamilyStarsAwards awards;
    public final int prizeIndex;

    @Override
    public final void onClick(View view) {
        this.awards.clickCheckPrize(this.prizeIndex);
    }
    public StarsAwardClickListener(GrandFamilyStarsAwards awards, int prizeIndex) {
        super();
        this.awards = awards;
        this.prizeIndex = prizeIndex;
    }
}
