/*
 * Session callback that wraps the token as a token field and emits it as join on the shared
 * socket. If put fails, the trace is printed and the object is still emitted without the token.
 */
package app.questions.network;

import com.telvinia.launcher.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class JoinSessionListener implements SessionManager.SessionCallback {
    public static final JoinSessionListener instance = new JoinSessionListener();

    @Override
    public final void onResult(String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuestionsNotificationController.socket.emit("join", json);
    }
}
