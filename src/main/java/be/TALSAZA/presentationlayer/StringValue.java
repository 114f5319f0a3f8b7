/*
 * Wraps a string, which may be null; toString and the user's text both return it unchanged,
 * whatever the user.
 */
package be.TALSAZA.presentationlayer;

/**
 * Holds a text value as given.
 */
public final class StringValue implements PresentationValue {

	private String string;

	public StringValue(String string) {
		this.string = string;
	}

	public String getString() {
		return this.string;
	}

	@Override
	public String toString() {
		return this.string;
	}

	@Override
	public String toASPLString(UserData userData) {
		return this.string;
	}
}
