/* Stand-in for androidx.core's NotificationCompat.Builder (an AAR) under the names the callers use:
 * w the notification being filled (icon, vibrate, contentView), g the content intent, j the priority,
 * m the sub text, n/o/p the progress (max, progress, indeterminate); b limits a text, c/d set the
 * text/title, e sets a flag, g sets the sound, a builds on the platform's Notification.Builder. */
package h.i.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

public class j_2 {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public final Notification w = new Notification();
    public PendingIntent g;
    public int j;
    public CharSequence m;
    public int n;
    public int o;
    public boolean p;

    public j_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        w.when = System.currentTimeMillis();
        w.audioStreamType = Notification.STREAM_DEFAULT;
        j = 0;
    }

    public static CharSequence b(CharSequence cs) {
        if (cs == null) return null;
        if (cs.length() > MAX_CHARSEQUENCE_LENGTH) cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        return cs;
    }

    public j_2 c(CharSequence text) {
        this.text = b(text);
        return this;
    }

    public j_2 d(CharSequence title) {
        this.title = b(title);
        return this;
    }

    public void e(int mask, boolean value) {
        if (value) w.flags |= mask;
        else w.flags &= ~mask;
    }

    public j_2 g(Uri sound) {
        w.sound = sound;
        w.audioStreamType = -1;
        w.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(w.when)
                .setSmallIcon(w.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(m)
                .setContentIntent(g)
                .setSound(w.sound, w.audioAttributes)
                .setVibrate(w.vibrate)
                .setPriority(j)
                .setProgress(n, o, p)
                .setOngoing((w.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((w.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((w.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (w.contentView != null) builder.setCustomContentView(w.contentView);
        return builder.build();
    }
}
