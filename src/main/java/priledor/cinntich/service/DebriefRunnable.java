/*
 * Runs once the debrief delay for one call has passed. It cancels that call's notification using
 * the same 31-bit mask as CallReceiver and deletes the call row. It then calls stopSelf with its
 * own startId, so the service stops only if no newer start is pending.
 */
package priledor.cinntich.service;

import priledor.cinntich.NotesDatabase;

class DebriefRunnable implements Runnable {
	final CallService owner;

	private final long callId;
	private final int startId;

	public DebriefRunnable(CallService owner, long callId, int startId) {
		this.owner = owner;
		this.callId = callId;
		this.startId = startId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// cancel the notification
		int notId = (int) (callId & Integer.MAX_VALUE);
		owner.getNotificationManager().cancel(notId);

		// delete the call
		NotesDatabase db = new NotesDatabase(owner);
		db.deleteCall(callId);
		db.close();

		// done
		owner.stopSelf(startId);
	}
}
