package priledor.cinntich.receiver;

/**
 * Holder for contact information
 */
class ContactInfo {
	/**
	 * The PhoneLookup _ID, used to build the contact URI.
	 */
	public long contactId;
	public String displayName;
}
