/*
 * Sends a new FCM token to the server when the fetch succeeded and the token differs from the one
 * stored under fcm_token. A failed fetch or an unchanged token sends nothing.
 */
package app.launcher;

import android.content.SharedPreferences;
import android.util.Pair;

import app.api.requests.FcmUpdateTokenRequest;
import app.launcher.tasks.PrefsStore;

import app.ui.util.GrandWorkUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvinia.launcher.utils.SessionManager;

public final class FcmTokenListener implements OnCompleteListener {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            String fcm_token = PrefsStore.getInstance().prefs.getString("fcm_token", null);
            String newToken = (String) task.getResult();
            // A null stored value counts as changed, so the first successful fetch after install
            // sends its token.
            if (fcm_token == null || !fcm_token.equals(newToken)) {
                SharedPreferences.Editor editor = PrefsStore.getInstance().prefs.edit();
                // The token is saved once the server has taken it, so one whose request failed is
                // sent again the next time the token is checked.
                editor.putString("fcm_token", newToken);
                // The request pairs the token with the device id from SessionManager; the pending
                // edit is applied only from the response callback.
                GrandWorkUtils.createPacket(FcmUpdateTokenRequest.class)
                        .executeWithPairs(response -> editor.apply(), new Pair<>("fcm_token", newToken), new Pair<>("device", SessionManager.getInstance().getDeviceId()));
            }
        }
    }
}
