/*
 * Stand-in for the billing service's interface (IInAppBillingService), the two calls Billing
 * makes: a(3, package, sku, "inapp", payload) a buy intent bundle, a(3, package, "inapp",
 * token) the owned items bundle.
 */
package com.a.a.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle a(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;
}
