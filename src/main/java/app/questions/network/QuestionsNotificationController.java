/*
 * Owns the realtime socket and the sliding questions notification. The constructor parks the
 * notification view shifted right by the _500sdp dimension and wires its close button. Unless
 * skipConnect is set, it also replaces any existing socket with a new, connected one. Socket
 * events reach the view through runnables posted to the UI thread, and every hide goes through
 * slideNotification.
 */
package app.questions.network;

import android.view.View;

import app.launcher.tasks.PrefsStore;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class QuestionsNotificationController {
    /**
     * Null means not connected, and showNotification then builds a connected controller.
     */
    public static Socket socket;
    public static QuestionsNotificationController instance;
    public final View notificationView;
    /**
     * Cleared to make incoming ticket events be dropped.
     */
    public static boolean supportTicketsEnabled = true;

    public QuestionsNotificationController(boolean skipConnect) {
        instance = this;
        NvEventQueueActivity activity = NvUtil.getInstance().getActivity();
        notificationView = activity.findViewById(R.id.questions_notification);
        notificationView.animate().translationX(HudUtils.getDimenPixelSize(R.dimen._500sdp)).setDuration(0).setListener(null);
        notificationView.findViewById(R.id.question_notification_close).setOnClickListener(new HideNotificationClickListener(this));
        if (skipConnect) return;
        notificationView.setVisibility(View.VISIBLE);
        if (socket != null) {
            disconnectSocket();
        }
        try {
            // A malformed realtime_host URI leaves socket null.
            socket = IO.socket(PrefsStore.getInstance().prefs.getString("realtime_host", "https://realtime.example"));
            socket.on("connect", ConnectedHandler.instance);
            socket.on("disconnect", QuestionsDisconnectLogger.instance);
            socket.on("connect_error", ConnectionErrorLogger.instance);
            socket.on("support_ticket_notification", new ConnectSupportTicketListener(this, activity));
            socket.connect();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the four handlers added in the constructor, disconnects, and nulls the field.
     */
    public static void disconnectSocket() {
        Emitter current = socket;
        if (current == null) {
            return;
        }
        // Drop our handlers before closing the connection.
        current.off("connect");
        socket.off("disconnect");
        socket.off("connect_error");
        socket.off("support_ticket_notification");
        socket.disconnect();
        socket = null;
    }

    public void showNotification(int answerNumber) {
        if (socket != null) return;
        new QuestionsNotificationController(false);
        NvUtil.getInstance().getActivity().runOnUiThread(new ShowQuestionNotificationRunnable(this, answerNumber));
    }

    public final void slideNotification(boolean instant, boolean withDelay) {
        View view = notificationView;
        if (view == null) return;
        // The null listener keeps a leftover slide-in end listener from firing again. Example:
        // (false, true) waits 15000 ms, then slides for 500 ms.
        view.animate().translationX(HudUtils.getDimenPixelSize(R.dimen._500sdp)).setDuration(instant ? 0 : 500).setStartDelay(withDelay ? 15000 : 0).setListener(null);
    }
}
