/*
 * Reports that there is no stacked presentation, using an I18N message that takes no arguments.
 */
package be.TALSAZA.presentationlayer;

class NoStackedPresentationException extends ASPLException {
	private static final long serialVersionUID = -5233257953998690434L;
	
	NoStackedPresentationException() {
		super(I18N.getInstance(), "NoStackedPresentationException.Text");
	}
}
