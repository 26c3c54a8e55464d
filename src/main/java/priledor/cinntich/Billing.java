/*
 * Tracks whether the in-app item is owned and decides whether the user may add more contacts.
 * bind() connects to the billing service, and BillingConnection fills service on connect and
 * clears it on disconnect, so startPurchase and isPurchased need bind() first. The purchased flag
 * caches the answer: null means unknown and triggers a query. handleActivityResult resets it to
 * null after a successful purchase, so the next check queries again. isAccessAllowed falls back to
 * a free limit on note contacts.
 */
package priledor.cinntich;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public class Billing {

    private Context context;
    /**
     * Created with the object, so bind and unbind pass the same connection instance.
     */
    private ServiceConnection connection = new BillingConnection(this);

    /**
     * Set and cleared by BillingConnection; it is null until the service connects.
     */
    com.a.a.a.a_2 service;

    private Boolean purchased = null;

    public Billing(Context context) {
        this.context = context.getApplicationContext();

        // The debug_tutorials resource marks the item owned up front, so isPurchased never queries
        // the service.
        if (this.context.getResources().getBoolean(R.bool.debug_tutorials)) {
            purchased = true;
        }
    }

    public void bind() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful purchase flow makes the next check ask the billing service for owned items
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK
                && !Boolean.TRUE.equals(purchased)) {
            purchased = null;
        }
    }

    public void startPurchase(Activity activity) {
        // Purchase the App
        try {
            String skuId = "priledor.cinntich.monthly.twoninetynine";
            Bundle buyIntentBundle = service.a(3, context.getPackageName(), skuId, "inapp", null);
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Request code 1001 is the one handleActivityResult checks before clearing the cached
            // status.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    1001, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            Log.e("OhBTW", "Could not begin purchase", e);
        } catch (IntentSender.SendIntentException e) {
            Log.e("OhBTW", "Could not complete purchase", e);
        }

    }

    public boolean isPurchased() {
        if (this.purchased == null) {
            try {
                Bundle ownedItems = service.a(3, context.getPackageName(), "inapp", (String) null);
                int response = ownedItems.getInt("RESPONSE_CODE");

                // A non-zero response code leaves purchased null, so this call returns false and
                // the next one queries again.
                if (response == 0) {
                    // Owned items
                    ArrayList ownedSkus =
                            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                    for (Object sku : ownedSkus) {
                        if ("priledor.cinntich.monthly.twoninetynine".equals(sku)) {
                            purchased = true;
                        }
                    }

                    if (purchased == null) {
                        purchased = false;
                    }
                }
            } catch (RemoteException e) {
                Log.e("OhBTW", "Could not check for purchases", e);
            }
        }

        return this.purchased != null && this.purchased;
    }

    public void unbind() {
        context.unbindService(connection);
    }

    public boolean isAccessAllowed() {
        boolean accessAllowed = isPurchased();
        if (!accessAllowed) {
            NotesDatabase ndb = new NotesDatabase(this.context);
            // Without a purchase, notes may exist for up to two contacts: with 2 note contacts the
            // check passes, with 3 it fails.
            accessAllowed = ndb.countNoteContacts() < 3L;
        }
        return accessAllowed;
    }

}
