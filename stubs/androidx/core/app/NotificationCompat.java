// Stand-in for AndroidX NotificationCompat: its Builder builds a platform Notification (Builder also called y.t_2,
// BigTextStyle y.s_2, BigPictureStyle y.r_2).
// Short names kept as called: Builder fields s = mNotification, g = contentIntent, o = color, j = priority; e = setContentTitle,
// d = setContentText, h = setStyle, f = setLargeIcon, c = setAutoCancel, g(Uri) = setSound, a() = build,
// static b = limitCharSequenceLength; Style fields b = summary text, c = summary text set; BigTextStyle.d = bigText;
// BigPictureStyle fields d = picture, e = big large icon, f = big large icon set.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {

        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public Notification s = new Notification();
        public PendingIntent g;
        public int o;
        public int j;

        private final Context context;
        private final String channelId;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private Style style;
        private Bitmap largeIcon;
        private boolean autoCancel;
        private Uri sound;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** limitCharSequenceLength under its short name. */
        public static CharSequence b(CharSequence text) {
            if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
                return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return text;
        }

        /** setContentTitle under its short name. */
        public Builder e(CharSequence title) {
            contentTitle = b(title);
            return this;
        }

        /** setContentText under its short name. */
        public Builder d(CharSequence text) {
            contentText = b(text);
            return this;
        }

        /** setStyle under its short name. */
        public Builder h(Style style) {
            this.style = style;
            return this;
        }

        /** setLargeIcon under its short name. */
        public Builder f(Bitmap icon) {
            largeIcon = icon;
            return this;
        }

        /** setAutoCancel under its short name. */
        public Builder c(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        /** setSound under its short name. */
        public Builder g(Uri sound) {
            this.sound = sound;
            return this;
        }

        /** build under its short name. */
        @SuppressWarnings("deprecation")
        public Notification a() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(s.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(g)
                    .setColor(o)
                    .setPriority(j)
                    .setDefaults(s.defaults)
                    .setSound(sound);
            if (style != null) {
                builder.setStyle(style.platformStyle());
            }
            return builder.build();
        }
    }

    public abstract static class Style {

        public CharSequence b;
        public boolean c;

        abstract Notification.Style platformStyle();
    }

    public static class BigTextStyle extends Style {

        private CharSequence bigText;

        /** bigText under its short name. */
        public BigTextStyle d(CharSequence text) {
            bigText = Builder.b(text);
            return this;
        }

        @Override
        Notification.Style platformStyle() {
            Notification.BigTextStyle platform = new Notification.BigTextStyle().bigText(bigText);
            if (c) {
                platform.setSummaryText(b);
            }
            return platform;
        }
    }

    public static class BigPictureStyle extends Style {

        public Bitmap d;
        public Object e;
        public boolean f;

        @Override
        Notification.Style platformStyle() {
            Notification.BigPictureStyle platform = new Notification.BigPictureStyle().bigPicture(d);
            if (f) {
                platform.bigLargeIcon((Bitmap) e);
            }
            if (c) {
                platform.setSummaryText(b);
            }
            return platform;
        }
    }
}
