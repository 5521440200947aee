/* Stand-in for Firebase Cloud Messaging's RemoteMessage: read from the extras of the message intent
 * ("gcm.notification.*" keys make the notification part, the keys that are not "gcm.*" or "google.*"
 * the data). */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** Null when the message has no notification part. */
    public Notification getNotification() {
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        String image = extras.getString("gcm.notification.image");
        if (title == null && body == null && image == null) return null;
        return new Notification(title, body, image);
    }

    public static class Notification {
        public final String title;
        public final String body;
        public final String imageUrl;

        Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }
    }
}
