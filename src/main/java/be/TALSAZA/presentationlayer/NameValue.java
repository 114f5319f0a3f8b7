package be.TALSAZA.presentationlayer;

/**
 *         <p>
 *         This presentation type holds a name value.
 * 
 * @see Name
 */
public final class NameValue implements PresentationValue {

	private String name;

	/**
	 * @param string
	 *            the string value
	 */
	public NameValue(String string) {
		// Stored as given; toString and toASPLString return it unchanged, null included.
		this.name = string;
	}

	/**
	 * @return the string value
	 */
	public String getName() {
		return this.name;
	}

	public String toString() {
		return this.name;
	}

	public String toASPLString(UserData u) {
		return this.name;
	}
}
