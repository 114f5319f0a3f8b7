/*
 * Reports a column given on a field that is not a list; the field name, type class name and column
 * name go to the I18N message.
 */
package be.TALSAZA.presentationlayer;

class NoColumnsInNonListFieldsException extends ASPLException {
	private static final long serialVersionUID = -2710370942427838914L;
	
	NoColumnsInNonListFieldsException(String fieldName, String typeClassName, String columnName) {
		super(I18N.getInstance(), "NoColumnsInNonListFieldsException.Text", fieldName, typeClassName, columnName);
	}
}
