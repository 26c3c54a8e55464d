/*
 * Stand-in for Play services analytics' Tracker: send(Map) sends one hit, which the stand-in only
 * logs and keeps.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void send(Map hit) {
        analytics.report(hit);
    }
}
