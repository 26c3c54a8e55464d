/*
 * Stand-in for Play services analytics (GoogleAnalytics): getInstance(Context) the instance,
 * newTracker(int) a tracker from an xml resource, reportActivityStart and reportActivityStop an
 * activity's start and stop. Nothing leaves the phone: each report is logged and kept in reports,
 * in order.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public final List<Object> reports = new ArrayList<Object>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    public void reportActivityStart(Activity activity) {
        report("start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        report("stop " + activity.getClass().getSimpleName());
    }

    synchronized void report(Object report) {
        Log.i("Analytics", String.valueOf(report));
        reports.add(report);
    }
}
