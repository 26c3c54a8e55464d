/*
 * Stand-in for Play services analytics (GoogleAnalytics): a(Context) the instance, a(int) a
 * tracker from an xml resource, a(Activity) and c(Activity) an activity's start and stop. Nothing
 * leaves the phone: each report is logged and kept in reports, in order. The instance is of the
 * subclass Reports, so that a(Activity) is called on it while c.a(activity) still finds the
 * static a(Context).
 */
package com.google.android.gms.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class c {

    private static Reports instance;

    public final List<Object> reports = new ArrayList<Object>();

    public static synchronized Reports a(Context context) {
        if (instance == null) {
            instance = new Reports();
        }
        return instance;
    }

    public l a(int configResId) {
        return new l(this);
    }

    synchronized void report(Object report) {
        Log.i("Analytics", String.valueOf(report));
        reports.add(report);
    }

    public static class Reports extends c {

        public void a(Activity activity) {
            report("start " + activity.getClass().getSimpleName());
        }

        public void c(Activity activity) {
            report("stop " + activity.getClass().getSimpleName());
        }
    }
}
