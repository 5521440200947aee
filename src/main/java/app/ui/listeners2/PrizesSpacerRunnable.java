/*
 * Appends one empty Space to the end of the account menu's prizes list, sized from the first rows
 * of both lists.
 */
package app.ui.listeners2;

import android.widget.LinearLayout;
import android.widget.Space;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.AccountMenuActivity;

import app.launcher.tasks.UiUtils;

public final class PrizesSpacerRunnable implements Runnable {
    public final AccountMenuActivity activity;

    @Override
    public final void run() {
        // Pad the prizes list so its rows line up with the promo progress list
        int promoRowHeight = this.activity.promoProgressListLayout.getChildAt(0).getHeight();
        int heightDifference = this.activity.prizesListLayout.getChildAt(0).getHeight() - promoRowHeight;
        // A base gap of 5sdp in pixels is added to the row difference, e.g. 10 px + (120 − 100) =
        // 30 px. Both lists need a first child, and their heights read 0 until they have been laid
        // out.
        int spacerHeight = UiUtils.dimenToPx(R.dimen._5sdp) + heightDifference;
        this.activity.prizesListLayout.addView(new Space(this.activity),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spacerHeight));
    }

    public PrizesSpacerRunnable(AccountMenuActivity accountMenuActivity) {
        this.activity = accountMenuActivity;
    }
}
