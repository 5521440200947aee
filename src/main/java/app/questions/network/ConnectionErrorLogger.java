package app.questions.network;

import android.util.Log;

import app.ui.util.GrandWorkUtils;

import java.util.Arrays;

import net.socket.emitter.EventEmitter;

public final class ConnectionErrorLogger implements EventEmitter.Listener {
    public static final ConnectionErrorLogger instance = new ConnectionErrorLogger();

    @Override
    public final void call(Object[] args) {
        // No separator is added, so the argument list follows the message text directly.
        Log.e("sampleuser", GrandWorkUtils.newBuilder("QuestionsNetwork: connection error").append(Arrays.toString(args)).toString());
    }
}
