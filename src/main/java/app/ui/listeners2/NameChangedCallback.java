package app.ui.listeners2;

import app.network.request.ResponseCallback;
import com.telvinia.launcher.activities.SettingsMenuActivity;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

/**
 * Success handler for the nickname request. The login the server took becomes the account's, and a
 * confirmation is shown.
 */
public final class NameChangedCallback implements ResponseCallback {
   public final SettingsMenuActivity activity;

   @Override
   public final void onResponse(Object response) {
      SessionManager.getInstance().account.userName = (String) response;
      Toasty.success(this.activity,
              "\u0418\u043c\u044f \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u043e")
              .show();
   }

   public NameChangedCallback(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
