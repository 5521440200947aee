/*
 * Response handler that passes the response string to the settings activity's setVersionInfo with
 * false. A response that is not a String fails at the cast.
 */
package app.ui.listeners2;

import app.network.request.ResponseCallback;
import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class NameUpdateCallback implements ResponseCallback {
   public final SettingsMenuActivity activity;

   @Override
   public final void onResponse(Object response) {
      this.activity.setVersionInfo((String) response, false);
   }

   public NameUpdateCallback(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
