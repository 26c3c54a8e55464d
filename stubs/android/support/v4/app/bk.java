/*
 * Stand-in for the support library's NotificationCompat.InboxStyle: b(line) adds a line,
 * a(summary) sets the summary, a() builds the notification. It hands on to the framework's
 * Notification.InboxStyle.
 */
package android.support.v4.app;

import android.app.Notification;

public class bk {

    private final Notification.InboxStyle style;

    public bk(bj builder) {
        style = new Notification.InboxStyle(builder.builder);
    }

    public bk b(CharSequence line) {
        style.addLine(line);
        return this;
    }

    public bk a(CharSequence summary) {
        style.setSummaryText(summary);
        return this;
    }

    public Notification a() {
        return style.build();
    }
}
