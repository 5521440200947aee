/* Stand-in for androidx.core's NotificationCompat (an AAR): its Builder fills mNotification (icon,
 * vibrate, contentView, flags) and builds on the platform's Notification.Builder. */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static final int PRIORITY_HIGH = 1;

    public static class Builder {

        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context context;
        private final String channelId;
        private CharSequence mContentTitle;
        private CharSequence mContentText;

        public final Notification mNotification = new Notification();
        private PendingIntent mContentIntent;
        private int mPriority;
        private CharSequence mSubText;
        public int mProgressMax;
        public int mProgress;
        public boolean mProgressIndeterminate;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
            mPriority = 0;
        }

        protected static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs == null) return null;
            if (cs.length() > MAX_CHARSEQUENCE_LENGTH) cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            return cs;
        }

        public Builder setContentText(CharSequence text) {
            mContentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            mSubText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            mNotification.vibrate = pattern;
            return this;
        }

        public Builder setContent(RemoteViews views) {
            mNotification.contentView = views;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setPriority(int priority) {
            mPriority = priority;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        private void setFlag(int mask, boolean value) {
            if (value) mNotification.flags |= mask;
            else mNotification.flags &= ~mask;
        }

        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioStreamType = -1;
            mNotification.audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            // Only the ongoing, only-alert-once and auto-cancel flags and the fields listed here
            // are passed on. Fields set directly on mNotification, such as tickerText,
            // deleteIntent or other flags, are dropped, whereas the library's builder copies them.
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setSubText(mSubText)
                    .setContentIntent(mContentIntent)
                    .setSound(mNotification.sound, mNotification.audioAttributes)
                    .setVibrate(mNotification.vibrate)
                    .setPriority(mPriority)
                    .setProgress(mProgressMax, mProgress, mProgressIndeterminate)
                    .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            if (mNotification.contentView != null) builder.setCustomContentView(mNotification.contentView);
            return builder.build();
        }
    }
}
