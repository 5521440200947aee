/*
 * Logs connect_error events together with all their arguments, rendered via Arrays.toString; it
 * does not retry or change any state.
 */
package app.questions.network;

import android.util.Log;

import app.ui.util.GrandWorkUtils;

import java.util.Arrays;

import io.socket.emitter.Emitter;

public final class ConnectionErrorLogger implements Emitter.Listener {
    public static final ConnectionErrorLogger instance = new ConnectionErrorLogger();

    @Override
    public final void call(Object[] args) {
        Log.e("sampleuser", GrandWorkUtils.newBuilder("QuestionsNetwork: connection error").append(Arrays.toString(args)).toString());
    }
}
