/*
 * Reports an unconfirmed password through its localized message key, with no message arguments.
 */
package be.TALSAZA.presentationlayer;

class PasswordUnconfirmedException extends ASPLException {
	private static final long serialVersionUID = 7753599232234341406L;
	PasswordUnconfirmedException()  {
		super(I18N.getInstance(),"PasswordUnconfirmedException.Text");
	}
}
