/*
 * Reports an uploaded part that is too large, passing its size as text into the localized message.
 */
package be.TALSAZA.presentationlayer;

final class PartSizeExceedsLimitsException extends ASPLException {
	private static final long serialVersionUID = 3242452612134346515L;
	PartSizeExceedsLimitsException(final long size)  {
		super(I18N.getInstance(),"PartSizeExceedsLimitsException.Text",Long.toString(size));
	}
}
