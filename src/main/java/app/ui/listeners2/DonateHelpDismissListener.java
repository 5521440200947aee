/*
 * Click handler that closes the donate help overlay. It sets the front layer, close button and
 * image to GONE, so none of them takes layout space until they are made visible again.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.DonateMenuActivity;

public final class DonateHelpDismissListener implements View.OnClickListener {
   public final DonateMenuActivity activity;

   @Override
   public final void onClick(View v) {
      DonateMenuActivity activity = this.activity;
      activity.donateHelpFront.setVisibility(View.GONE);
      activity.donateHelpCloseButton.setVisibility(View.GONE);
      activity.donateHelpImage.setVisibility(View.GONE);
   }

   public DonateHelpDismissListener(DonateMenuActivity activity) {
      this.activity = activity;
   }
}
