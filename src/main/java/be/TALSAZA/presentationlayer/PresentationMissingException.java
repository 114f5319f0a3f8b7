/*
 * Its text comes from the I18N key PresentationMissingException.Text, with the missing
 * presentation's name as its argument.
 */
package be.TALSAZA.presentationlayer;

/**
 * Thrown when no presentation definitions resource exists for the given name.
 */
class PresentationMissingException extends ASPLException {

	private static final long serialVersionUID = 2871565207841129416L;

	PresentationMissingException(String presentationName) {
		super(I18N.getInstance(), "PresentationMissingException.Text", presentationName);
	}
}
