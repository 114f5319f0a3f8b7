/*
 * Reports a field that is not an architecture field, passing the field name to the I18N message.
 */
package be.TALSAZA.presentationlayer;

class NotAnArchitectureFieldException extends ASPLException {
	private static final long serialVersionUID = 221885243387466266L;
	
	NotAnArchitectureFieldException(String fieldName) {
		super(I18N.getInstance(), "NotAnArchitectureFieldException.Text", fieldName);
	}
}
