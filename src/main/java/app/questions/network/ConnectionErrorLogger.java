package app.questions.network;

import android.util.Log;

import common.util.text.builder.StringFormatter;

import java.util.Arrays;

import io.socket.emitter.Emitter;

public final class ConnectionErrorLogger implements Emitter.Listener {
    public static final ConnectionErrorLogger instance = new ConnectionErrorLogger();

    @Override
    public final void call(Object[] args) {
        // No separator is added, so the argument list follows the message text directly.
        Log.e("sampleuser", StringFormatter.newBuilder("QuestionsNetwork: connection error").append(Arrays.toString(args)).toString());
    }
}
