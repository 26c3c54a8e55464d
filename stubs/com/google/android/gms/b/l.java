/*
 * Stand-in for Play services analytics' Tracker: a(Map) sends one hit, which the stand-in only
 * logs and keeps.
 */
package com.google.android.gms.b;

import java.util.Map;

public class l {

    private final c analytics;

    l(c analytics) {
        this.analytics = analytics;
    }

    public void a(Map hit) {
        analytics.report(hit);
    }
}
