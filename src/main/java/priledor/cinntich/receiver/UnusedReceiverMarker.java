/*
 * Empty package-private class with no fields or methods.
 */
package priledor.cinntich.receiver;

class UnusedReceiverMarker {
}
