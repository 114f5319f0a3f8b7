/*
 * Presentation type for binary values: it accepts only BlobValue instances, builds them from raw
 * bytes, and offers a file upload renderer when asked by name; string encoding and building from
 * booleans or numbers are not supported and throw UnsupportedOperationException.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public abstract class AbstractBlobType extends PresentationType<BlobValue> {

	@Override
	public BlobValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
		// Any other value class is rejected with a localized message naming this type's class and
		// the value's class.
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
	public BlobValue encode(String val, UserData userData, Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	public BlobValue encode(final byte[] partBytes, /* ignored: */ UserData userData, /* ignored: */ Locale locale) {
		return new BlobValue( partBytes );
	}

	@Override
	public Renderer getPresentationRenderingStyle(String renderingStyleName) {
		// The style name is matched ignoring case; any other name falls back to the default
		// rendering style.
		if ( renderingStyleName.equalsIgnoreCase( "FILEUPLOAD" ) )
			return UploadButtonRenderer.getInstance();
		return getDefaultPresentationRenderingStyle();
	}

	@Override
	public PresentationValue getWaarValue(boolean boolValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	public PresentationValue getWaarValue(int intValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

	@Override
	public PresentationValue getWaarValue(long longValue, Locale locale) {
		throw new UnsupportedOperationException();
	}

}
