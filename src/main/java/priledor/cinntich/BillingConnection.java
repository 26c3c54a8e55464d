/*
 * Connection callback for Billing.bind() that writes the bound interface into billing.service on
 * connect and sets it back to null on disconnect, so Billing's calls see the current state.
 */
package priledor.cinntich;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.a.a.a.b;

class BillingConnection implements ServiceConnection {
    final Billing billing;

    BillingConnection(Billing billing) {
        this.billing = billing;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billing.service = b.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billing.service = null;
    }
}
