/*
 * Acknowledgement callback that only logs its arguments, rendered with Arrays.toString after an
 * onSendBtnClick prefix, at error level under the sampleuser tag.
 */
package app.questions.listeners;

import android.util.Log;

import app.ui.util.GrandWorkUtils;

import java.util.Arrays;

import io.socket.client.Ack;

public final class SendButtonLogger implements Ack {
    public static final SendButtonLogger instance = new SendButtonLogger();

    @Override
    public final void call(Object[] args) {
        Log.e("sampleuser", GrandWorkUtils.newBuilder("onSendBtnClick: ").append(Arrays.toString(args)).toString());
    }
}
