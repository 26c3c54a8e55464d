/*
 * Binder handed to in-process clients so they can reach the SaveService instance directly.
 */
package app.persist;

import android.os.Binder;

class LocalBinder extends Binder {

    final SaveService service;

    LocalBinder(SaveService service) {
        this.service = service;
    }

    SaveService getService() {
        return this.service;
    }
}
