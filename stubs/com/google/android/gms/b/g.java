/*
 * Stand-in for Play services analytics' HitBuilders.EventBuilder: a(category), b(action), and a()
 * the hit's map.
 */
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class g {

    private final Map<String, String> hit = new HashMap<String, String>();

    public g a(String category) {
        hit.put("category", category);
        return this;
    }

    public g b(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
