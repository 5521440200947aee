/* Stand-in for androidx.core's NotificationManagerCompat (an AAR) under the names the callers use:
 * new n_2(context) is from(context), a(id, notification) is notify, g_4 the platform manager. */
package h.i.d;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class n_2 {

    public final NotificationManager g_4;

    public n_2(Context context) {
        g_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(int id, Notification notification) {
        g_4.notify(null, id, notification);
    }
}
