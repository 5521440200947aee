/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications that open
 * InitMenuActivity. Messages with a "type" data key are support or admin ticket replies. These go
 * to QuestionsNotificationController.instance when it exists; otherwise showNotification displays
 * them with the custom layout from buildNotificationViews. Other data messages and notification
 * payloads also end in showNotification, except a notification without an image, which builds a
 * standard notification inline. Every notification posted here uses channel "web_app_channel" and
 * id 0, so each new one replaces the last.
 */
package com.telvinia.launcher.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import app.questions.network.QuestionsNotificationController;
import app.launcher.LauncherManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvinia.cr.R;
import com.telvinia.launcher.InitMenuActivity;

import androidx.core.app.NotificationCompat;

import java.util.Map;
import java.util.Objects;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public void onNewToken(String str) {
        // The new registration token is only printed to standard output; this method does not
        // store or send it.
        System.out.println("New token: " + str);
    }

    /**
     * The message text travels as the "notif_message" extra, so InitMenuActivity can read it when
     * the notification is tapped.
     */
    public void showNotification(String title, String message, String imageUri) {
        Intent intent = new Intent(this, InitMenuActivity.class);
        intent.putExtra("notif_message", message);
        // A tap reuses an open InitMenuActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, whose extras are replaced by the latest message. FLAG_ONE_SHOT lets it
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The same sound is set on the builder and on the channel.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "web_app_channel");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setSound(uri);
        builder.setAutoCancel(true);
        // The pattern alternates off and on times in milliseconds: wait 1000, vibrate 1000, wait
        // 1000, vibrate 1000, wait 1000.
        builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // Because id 0 is reused, a replacement posted while the previous notification is still
        // shown updates silently, without sound or vibration.
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(pendingIntent);
        RemoteViews remoteViews = buildNotificationViews(title, message);
        // The custom view replaces the standard layout, so no content title or text is set on the
        // builder.
        builder.setContent(remoteViews);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel sound and importance are fixed at first creation, and later calls with the same
        // id do not change them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("web_app_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(uri, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Fixed id 0, so a later notification from either path replaces this one.
        notificationManager.notify(0, builder.build());
    }

    public final RemoteViews buildNotificationViews(String title, String message) {
        // Fills the title and message views of R.layout.notification with the given strings.
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        return remoteViews;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message;

        if (remoteMessage.getData().containsKey("type")) {
            LauncherManager manager = LauncherManager.getInstance();
            Map<String, String> messageData = remoteMessage.getData();
            // Throws NullPointerException if no LauncherManager instance exists, before any type
            // is checked.
            Objects.requireNonNull(manager);

            String title;
            String message_ticket;

            if (Objects.equals(messageData.get("type"), "support_message_notification")) {
                String support_ticket_id = messageData.get("ticket_id");

                QuestionsNotificationController questionsNotificationController = QuestionsNotificationController.instance;

                // An active controller takes the ticket instead of a system notification
                if (questionsNotificationController != null) {
                    // ticket_id is parsed with Integer.parseInt, so a missing or non-numeric id
                    // throws NumberFormatException here.
                    questionsNotificationController.showNotification(Integer.parseInt(support_ticket_id));
                } else {
                    title = "Ответ от техподдержки";
                    message_ticket = "Для Вас новое сообщение по обращению #" + support_ticket_id;
                    showNotification(title, message_ticket, null);
                }

            } else if (Objects.equals(messageData.get("type"), "admin_message_notification")) {
                String admin_ticket_id = messageData.get("ticket_id");
                // The server value is parsed before the controller is checked, so a missing or
                // non-numeric value throws even when the controller would handle the ticket.
                int admin_server_id = Integer.parseInt(messageData.get("server"));
                String admin_character_name = messageData.get("character_name");

                QuestionsNotificationController questionsNotificationController = QuestionsNotificationController.instance;

                // An active controller takes the ticket instead of a system notification
                if (questionsNotificationController != null) {
                    questionsNotificationController.showNotification(Integer.parseInt(admin_ticket_id));
                } else {
                    title = "Ответ от администрации";
                    message_ticket = "Для Вас новое сообщение на сервере #" + admin_server_id;

                    showNotification(title, message_ticket, null);
                }
            }
            // Any other "type" value ends here with nothing shown, and the notification payload is
            // never checked.
            return;
        }

        else if (remoteMessage.getData().size() > 0) {
            // Data messages without "type" use their "title", "message" and "image" keys; a
            // missing key yields null.
            showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("image"));
        }

        // This check also runs after the data branch above. A push with both data and a
        // notification payload therefore posts twice, and the second post replaces the first under
        // id 0.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().imageUrl != null) {
                // With an image URL the custom layout is used; the URL goes through Uri.parse and
                // back to a string.
                showNotification(remoteMessage.getNotification().title, remoteMessage.getNotification().body, Uri.parse(remoteMessage.getNotification().imageUrl).toString());
            } else {
                message = remoteMessage.getNotification().body;
                String title2 = remoteMessage.getNotification().title;
                // This intent carries no "notif_message" extra, so a tap opens InitMenuActivity
                // without message text.
                Intent intent = new Intent(this, InitMenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "web_app_channel");

                // Uses the mipmap icon, while showNotification uses the drawable one.
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setSound(uri);
                builder.setAutoCancel(true);
                builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                builder.setOnlyAlertOnce(true);
                builder.setContentIntent(pendingIntent);
                // Standard title and text are used here instead of the custom RemoteViews layout.
                builder.setContentTitle(title2);
                builder.setContentText(message);
                builder.setSmallIcon(R.mipmap.ic_launcher);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Same channel id, name and sound as in showNotification, so both paths post to
                // one shared channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("web_app_channel", "web_app", NotificationManager.IMPORTANCE_HIGH);
                    channel.setSound(uri, null);

                    notificationManager.createNotificationChannel(channel);
                }

                notificationManager.notify(0, builder.build());
            }
        }
    }
}
