/*
 * ServiceClient whose constructor presets it to this package's SaveService class.
 */
package priledor.cinntich.service;

import app.persist.ServiceClient;

public class SaveServiceBridge extends ServiceClient {
	public SaveServiceBridge() {
		super(SaveService.class);
	}
}
