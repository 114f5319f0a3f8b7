/*
 * Package-private error for an unrecognized action, passing the action to the localized message
 * template.
 */
package be.TALSAZA.presentationlayer;

class ActionUnknownException extends ASPLException {

	private static final long serialVersionUID = 4985511159023511538L;

	ActionUnknownException(String action) {
		super(
			I18N.getInstance(),
			"ActionUnknownException.Text",
			action
		);
	}

}
