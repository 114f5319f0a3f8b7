/*
 * Its text comes from the I18N key PresentationFieldMissingException.Text, with the field name and
 * then the presentation name as arguments.
 */
package be.TALSAZA.presentationlayer;

/**
 * Thrown when a presentation has no field of the given name.
 */
class PresentationFieldMissingException extends ASPLException {

	private static final long serialVersionUID = -7349981526180235402L;

	PresentationFieldMissingException(String fieldName, String presentationName) {
		super(I18N.getInstance(), "PresentationFieldMissingException.Text", fieldName, presentationName);
	}
}
