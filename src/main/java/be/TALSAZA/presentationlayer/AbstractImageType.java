/*
 * Blob type specialised for images: it keeps the blob value check, fixes both the default and
 * every named rendering style to the image renderer, and makes the boolean, int and long value
 * builders final, each throwing UnsupportedOperationException.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public abstract class AbstractImageType  extends AbstractBlobType {

	@Override
	public BlobValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
		// Same check as the blob parent: non-blob values fail with a localized message giving both
		// class names.
		if (!(value instanceof BlobValue)) {
			Locale locale = userData.getLocale();
			throw new InvalidAttributeValueException(
				value.toASPLString( userData ),
				this.getClass().getSimpleName(),
				MyMessageFormat.format(
					I18N.getString(
						locale,
						"DynamicColumnList.InvalidValueClass"
					),
					this.getClass().getName(),
					value.getClass().getName()
				)
			);
		}
		return (BlobValue) value;
	}

	@Override
	public final Renderer getDefaultPresentationRenderingStyle() {
		return ImageRenderer.getInstance();
	}

	@Override
	final public String getNakedStringRepresentation(
		PresentationValue presentationValue,
		OnLinePresentationFunction userFunction, PresentationField presentationField,
		Locale locale
	) {
		// the value is rendered as the object's integer id
		return Integer.toString( ((IntegerValue) presentationValue).getInteger() );
	}

	@Override
	final public Renderer getPresentationRenderingStyle(String renderingStyleName) {
		// The requested style name is ignored, so a file upload style cannot be chosen here,
		// unlike in the blob parent.
		return getDefaultPresentationRenderingStyle();
	}

	@Override
	final public PresentationValue getWaarValue(boolean boolValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	final public PresentationValue getWaarValue(int intValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	final public PresentationValue getWaarValue(long longValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

}
