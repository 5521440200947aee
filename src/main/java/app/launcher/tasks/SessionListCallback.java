/*
 * Stores the response list as the SessionManager's promoPrizes, then calls onReady.
 * AccountInfoCallback uses it for the PromoCodesRequest reply with a SessionReadyCallback, which
 * then starts the rules request.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.SessionManager;

import java.util.List;

public final class SessionListCallback implements ResponseCallback {

    public final SessionManager sessionManager;
    public final LauncherManager.Callback callback;

    public SessionListCallback(SessionManager sessionManager, LauncherManager.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object responseData) {
        sessionManager.promoPrizes = (List) responseData;

        callback.onReady();
    }

}
