/*
 * Connect handler: it logs the connection, then checks the session with JoinSessionListener, which
 * emits join with the resulting token.
 */
package app.questions.network;

import android.util.Log;

import com.telvinia.launcher.utils.SessionManager;

import io.socket.emitter.Emitter;

public final class ConnectedHandler implements Emitter.Listener {
    public static final ConnectedHandler instance = new ConnectedHandler();

    @Override
    public final void call(Object[] args) {
        Log.e("sampleuser", "QuestionsNetwork: connected");
        SessionManager.getInstance().checkSession(JoinSessionListener.instance);
    }
}
