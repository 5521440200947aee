/*
 * Click handler on the donate status screen. It passes the tapped view and a DonateResultListener
 * for the same amount to UiUtils.animateClick, so the result step runs through the shared click
 * animation.
 */
package app.ui.listeners2;

import android.view.View;

import app.launcher.tasks.UiUtils;
import com.telvinia.launcher.activities.DonateStatusActivity;

public final class DonateClickListener implements View.OnClickListener {
   public final DonateStatusActivity activity;
   public final int donateAmount;

   @Override
   public final void onClick(View v) {
      DonateStatusActivity activity = this.activity;
      int donateAmount = this.donateAmount;
      UiUtils.animateClick(v, new DonateResultListener(activity, donateAmount));
   }

   public DonateClickListener(DonateStatusActivity activity, int donateAmount) {
      this.activity = activity;
      this.donateAmount = donateAmount;
   }
}
