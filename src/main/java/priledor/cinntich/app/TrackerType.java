package priledor.cinntich.app;

/*
 * Types of trackers available.
 */
public enum TrackerType {
	/**
	 * Each constant needs its own case in MyApplication.getTracker. Without one, null is cached
	 * and returned for it.
	 */
	APP_TRACKER,
	GLOBAL_TRACKER
}
