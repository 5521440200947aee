/*
 * Handles the tap after a donation. When the session account's globalId is -1, it sends the user
 * back to the init screen with a fade. Otherwise it adds the amount to the account's in-memory
 * donate total and leaves through Back.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import com.telvinia.launcher.GrandMobileApp;
import com.telvinia.launcher.InitMenuActivity;
import com.telvinia.launcher.activities.DonateStatusActivity;
import com.telvinia.launcher.utils.SessionManager;

public final class DonateResultListener implements View.OnClickListener {
   public final DonateStatusActivity activity;
   public final int donateAmount;

   @Override
   public final void onClick(View v) {
      DonateStatusActivity activity = this.activity;
      int donateAmount = this.donateAmount;
      if (SessionManager.getInstance().account.globalId == -1) {
         // App state was lost, restart from the init screen
         Intent intent = new Intent(activity, InitMenuActivity.class);
         // An existing init screen is reused and the activities above it
         // are closed.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
         activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
         // Finishing removes this status screen from the back stack, so Back from the init screen
         // does not return here.
         activity.finish();
      } else {
         // Example: a donate of 50 and an amount of 100 give 150. The change is in memory and is
         // not sent anywhere here.
         SessionManager.getInstance().account.donate += donateAmount;
         activity.onBackPressed();
      }
   }

   public DonateResultListener(DonateStatusActivity activity, int donateAmount) {
      this.activity = activity;
      this.donateAmount = donateAmount;
   }
}
