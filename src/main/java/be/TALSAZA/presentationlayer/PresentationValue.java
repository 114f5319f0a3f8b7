package be.TALSAZA.presentationlayer;

/**
 * A value shown in or entered for a 'presentation field'.
 */
public interface PresentationValue {

	/**
	 * The text of the value as the given user reads it.
	 */
	String toASPLString(UserData userData);

}
