package be.TALSAZA.presentationlayer;

/**
 *         <p>
 *         This presentation type holds a long integer value.
 */
public final class LongIntegerValue implements PresentationValue {
	
	private long longinteger;
	
	/**
	 * @param l
	 *            the long integer
	 */
	public LongIntegerValue(long l) {
		this.longinteger = l;
	}
	
	/**
	 * @return the long integer value
	 */
	public long getLonginteger() {
		return longinteger;
	}
	
	public String toString() {
		return Long.toString(longinteger);
	}
	
	/**
	 * The ASPL form is the plain decimal text, with a leading minus for negatives, whatever the
	 * user.
	 */
	public String toASPLString(UserData u) {
		return Long.toString(longinteger);
	}
}
