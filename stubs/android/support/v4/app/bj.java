/*
 * Stand-in for the support library's NotificationCompat.Builder, under the short names the app
 * calls. It hands on to the framework's Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bj {

    final Notification.Builder builder;

    public bj(Context context) {
        builder = new Notification.Builder(context);
    }

    public bj a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bj a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bj b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bj a(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public bj b(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public bj a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public bj c(CharSequence tickerText) {
        builder.setTicker(tickerText);
        return this;
    }

    public bj b(int number) {
        builder.setNumber(number);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
