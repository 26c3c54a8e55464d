/*
 * States a logged call moves through, saved by name in the calls table.
 */
package priledor.cinntich;

public enum CallState {
    OUTGOING,
    INCOMING,
    OFFHOOK,
    DEBRIEFING,
}
