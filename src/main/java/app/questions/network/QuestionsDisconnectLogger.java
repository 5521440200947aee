/*
 * Logs socket disconnects at error level; no reconnect or cleanup happens here.
 */
package app.questions.network;

import android.util.Log;

import io.socket.emitter.Emitter;

public final class QuestionsDisconnectLogger implements Emitter.Listener {
    public static final QuestionsDisconnectLogger instance = new QuestionsDisconnectLogger();

    @Override
    public final void call(Object[] args) {
        Log.e("sampleuser", "QuestionsNetwork: disconnected");
    }
}
