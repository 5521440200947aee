/*
 * Receives the string result of the Discord auth request and branches on the static
 * DiscordAuthActivity.authType. For "auth" it saves the string as the session; for "update" with a
 * response of "update" it shows a linking success toast. In every case it then loads the account.
 */
package app.auth.vk;

import app.network.request.ResponseCallback;
import com.telvinia.launcher.activities.auth.DiscordAuthActivity;
import com.telvinia.launcher.utils.SessionManager;
import es.dmoral.toasty.Toasty;

import java.util.Objects;

public final class DiscordAuthSessionCallback implements ResponseCallback{
    public final DiscordAuthActivity activity;
    public DiscordAuthSessionCallback(DiscordAuthActivity activity) {this.activity = activity;}
    @Override
    public final void onResponse(Object obj) {
        DiscordAuthActivity activity = this.activity;
        // The cast throws ClassCastException if the response is not a String.
        String str = (String) obj;
        Objects.requireNonNull(activity);
        if (DiscordAuthActivity.authType.equals("auth")) {
            SessionManager.getInstance().saveSession(str);
        } else if (DiscordAuthActivity.authType.equals("update") && str.equals("update")) {
            Toasty.success( activity, "Discord успешно привязан").show();
        }
        // Loading runs after any session save above, so an "auth" login loads with the new
        // session.
        SessionManager.getInstance().loadAccount(new DiscordAuthNavCallback(activity), new DiscordAuthFailureCallback(activity));
    }
}
