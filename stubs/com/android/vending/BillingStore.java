/*
 * Stand-in for the phone's store app and its in-app billing service, which are not rebuilt here.
 * It answers as the store does for a user who has paid nothing: no owned items unless a test's
 * own call to addOwned puts one there, and a buy intent whose purchase never completes.
 */
package com.android.vending;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BillingStore extends com.a.a.a.b {

    private final Context context;
    private final ArrayList<String> owned = new ArrayList<String>();

    public BillingStore(Context context) {
        this.context = context;
    }

    public void addOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending").putExtra("sku", sku);
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
        return response;
    }
}
