/*
 * Wraps a boolean; its plain string and the user's text are both "true" or "false", whatever the
 * user's locale.
 */
package be.TALSAZA.presentationlayer;

/**
 * Holds a boolean value.
 */
public final class LogicalValue implements PresentationValue {

	private boolean value;

	public LogicalValue(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return Boolean.toString(this.value);
	}

	@Override
	public String toASPLString(UserData userData) {
		return Boolean.toString(this.value);
	}
}
