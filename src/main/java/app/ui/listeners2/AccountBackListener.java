/*
 * Click handler that makes a tapped view act like the system Back key on the account menu by
 * calling the activity's onBackPressed.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.AccountMenuActivity;

public final class AccountBackListener implements View.OnClickListener {
   public final AccountMenuActivity activity;

   @Override
   public final void onClick(View v) {
      this.activity.onBackPressed();
   }

   public AccountBackListener(AccountMenuActivity activity) {
      this.activity = activity;
   }
}
