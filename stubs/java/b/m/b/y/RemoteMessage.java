/* Stand-in for Firebase Cloud Messaging's RemoteMessage, under the name the callers use: read from the
 * extras of the message intent ("gcm.notification.*" keys make the notification part, the keys that
 * are not "gcm.*" or "google.*" the data). */
package b.m.b.y;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** getData(). */
    public Map<String, String> h() {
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

    /** getNotification(): null when the message has no notification part. */
    public Notification i() {
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        String image = extras.getString("gcm.notification.image");
        if (title == null && body == null && image == null) return null;
        return new Notification(title, body, image);
    }

    public static class Notification {
        /** Title. */
        public final String a;
        /** Body. */
        public final String b;
        /** Image URL. */
        public final String c;

        Notification(String title, String body, String imageUrl) {
            a = title;
            b = body;
            c = imageUrl;
        }
    }
}
