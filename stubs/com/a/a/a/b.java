/*
 * Stand-in for the billing service's stub: a service implements a_2 on it, and a(IBinder) gives
 * back the service behind a binder, or null for none. Nothing crosses processes here.
 */
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class b extends Binder implements a_2 {

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public b() {
        attachInterface(this, DESCRIPTOR);
    }

    public static a_2 a(IBinder binder) {
        IInterface service = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
        return service instanceof a_2 ? (a_2) service : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
