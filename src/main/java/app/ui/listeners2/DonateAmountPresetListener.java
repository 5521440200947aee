/*
 * Click handler on the donate menu that fills the amount field with a fixed preset text starting
 * with 100, replacing anything already typed.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;

public final class DonateAmountPresetListener implements View.OnClickListener {
   public final DonateMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.donateEditText.setText("100  \u0420\u0423\u0411.");
   }

   public DonateAmountPresetListener(DonateMenuActivity activity) {
      this.activity = activity;
   }
}
