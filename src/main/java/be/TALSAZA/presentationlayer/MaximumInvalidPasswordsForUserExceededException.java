/*
 * Reports too many invalid passwords for one user, building its I18N message from the text key and
 * the user ID.
 */
package be.TALSAZA.presentationlayer;

class MaximumInvalidPasswordsForUserExceededException extends ASPLException {
	
	private static final long serialVersionUID = 998403438669148578L;
	
	MaximumInvalidPasswordsForUserExceededException(String userID) {
		super(I18N.getInstance(), "MaximumInvalidPasswordsForUserExceededException.Text", userID);
	}
}
