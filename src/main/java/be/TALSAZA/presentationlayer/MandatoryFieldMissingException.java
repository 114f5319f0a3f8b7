/*
 * Reports a missing mandatory attribute, with an I18N message built from the text key and the
 * attribute name.
 */
package be.TALSAZA.presentationlayer;

class MandatoryFieldMissingException extends ASPLException {
	private static final long serialVersionUID = -1986404465967028864L;
	
	MandatoryFieldMissingException(String attributeName) {
		super(I18N.getInstance(), "MandatoryFieldMissingException.Text", attributeName);
	}
}
