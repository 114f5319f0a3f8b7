/*
 * Package-private localized error with no parameters, its text taken entirely from one template.
 */
package be.TALSAZA.presentationlayer;

class AdministratorCannotBeRemovedException extends ASPLException {

	private static final long serialVersionUID = 5295228850321230300L;

	AdministratorCannotBeRemovedException(
	) {
		super(
			I18N.getInstance(),
			"AdministratorCannotBeRemovedException.Text"
		);
	}

}
