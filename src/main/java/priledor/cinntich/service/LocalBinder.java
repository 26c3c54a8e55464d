/*
 * Binder returned from CallService.onBind, holding a reference to that service.
 */
package priledor.cinntich.service;

import android.os.Binder;

public class LocalBinder extends Binder {
	final CallService owner;

	public LocalBinder(CallService owner) {
		super();
		this.owner = owner;
	}
}
