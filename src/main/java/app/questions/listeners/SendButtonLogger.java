package app.questions.listeners;

import android.util.Log;

import common.util.text.builder.StringFormatter;

import java.util.Arrays;

import io.socket.client.Ack;

public final class SendButtonLogger implements Ack {
    public static final SendButtonLogger instance = new SendButtonLogger();

    @Override
    public final void call(Object[] args) {
        // Logs every ack argument at error level, including the whole argument array.
        Log.e("sampleuser", StringFormatter.newBuilder("onSendBtnClick: ").append(Arrays.toString(args)).toString());
    }
}
