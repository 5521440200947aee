/*
 * Click handler in settings that submits a new login name. Names of 4 to 16 characters are sent as
 * a RegisterRequest with a login pair. NameChangedCallback handles success and
 * SettingsErrorCallback handles failure; other lengths show an error instead.
 */
package app.ui.listeners2;

import android.util.Pair;
import android.view.View;

import app.api.requests.RegisterRequest;
import app.launcher.tasks.UiUtils;
import app.network.request.ApiRequest;
import app.ui.util.GrandWorkUtils;
import com.telvinia.launcher.activities.SettingsMenuActivity;

public final class NicknameSubmitListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;
   public final String login;

   @Override
   public final void onClick(View v) {
      SettingsMenuActivity activity = this.activity;
      String login = this.login;
      // Length counts chars. "abc" (3) is rejected, "abcd" (4) and a 16-char name pass, and 17
      // chars fail.
      if (login.length() > 3 && login.length() <= 16) {
         ApiRequest request = GrandWorkUtils.createPacket(RegisterRequest.class);
         // The error listener is attached before the request runs, so a failure brings back the
         // settings screen.
         request.errorListener = new SettingsErrorCallback(activity);
         request.executeWithPairs(new NameChangedCallback(activity), new Pair<>("login", login));
      } else {
         UiUtils.showError(activity,
                 "\u041d\u0438\u043a \u0434\u043e\u043b\u0436\u0435\u043d \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 3-\u0445 \u0438 \u043c\u0435\u043d\u044c\u0448\u0435 16-\u0442\u0438 \u0441\u0438\u043c\u0432\u043e\u043b\u043e\u0432",
                 false);
      }
   }

   public NicknameSubmitListener(SettingsMenuActivity activity, String login) {
      this.activity = activity;
      this.login = login;
   }
}
