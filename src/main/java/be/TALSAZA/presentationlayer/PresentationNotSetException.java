/*
 * The class is public, so callers outside this package can catch it, but its constructor is
 * package-private, so only this package throws it.
 */
package be.TALSAZA.presentationlayer;

/**
 * Thrown when a function could not switch to the requested presentation.
 */
public class PresentationNotSetException extends ASPLException {

	private static final long serialVersionUID = -4019283749615470329L;

	/**
	 * Presentation name, application name and the detail of the failure fill the message in that
	 * order.
	 */
	PresentationNotSetException(String presentationName, String applicationName, String detail) {
		super(I18N.getInstance(), "PresentationNotSetException.Text", presentationName, applicationName, detail);
	}
}
