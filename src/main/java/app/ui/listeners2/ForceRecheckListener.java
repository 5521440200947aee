/*
 * Click handler in settings that saves force_rechecking as true in the preferences held by
 * PrefsStore, then shows a success toast to confirm the request.
 */
package app.ui.listeners2;

import android.content.SharedPreferences;
import android.view.View;

import app.launcher.tasks.PrefsStore;
import com.telvinia.launcher.activities.SettingsMenuActivity;
import es.dmoral.toasty.Toasty;

public final class ForceRecheckListener implements View.OnClickListener {
   public final SettingsMenuActivity activity;

   @Override
   public final void onClick(View v) {
      SettingsMenuActivity activity = this.activity;
      SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
      editor.putBoolean("force_rechecking", true);
      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // the click does not wait on storage.
      editor.apply();
      Toasty.success(activity,
              "\u0417\u0430\u0439\u0434\u0438\u0442\u0435 \u0432 \u0438\u0433\u0440\u0443 \u0434\u043b\u044f \u043f\u0435\u0440\u0435\u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u0444\u0430\u0439\u043b\u043e\u0432!")
              .show();
   }

   public ForceRecheckListener(SettingsMenuActivity activity) {
      this.activity = activity;
   }
}
