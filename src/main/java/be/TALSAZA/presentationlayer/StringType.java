/*
 * Presents text values: entered text is wrapped as it is, primitives become their plain decimal or
 * true/false text, and a value's string is its own plain text; uploaded bytes are refused.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

/**
 * Presentation type for text, taken as entered.
 */
public class StringType extends PresentationType<StringValue> {

	@Override
	public StringValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
		// A value of the wrong class throws, with a message looked up in the user's locale under a
		// DynamicColumnList key and filled with this type's class name and the value's class name.
		if (!(value instanceof StringValue)) {
			Locale locale = userData.getLocale();
			throw new InvalidAttributeValueException(value.toASPLString(userData), getClass().getSimpleName(), MyMessageFormat.format(I18N.getString(locale, "DynamicColumnList.InvalidValueClass"), new String[] {
					getClass().getName(), value.getClass().getName() }));
		}
		return (StringValue) value;
	}

	@Override
	public StringValue encode(byte[] partBytes, UserData userData, Locale locale) {
		// Text fields take no uploaded parts.
		throw new UnsupportedOperationException();
	}

	@Override
	public StringValue encode(String val, UserData userData, Locale locale) {
		// No check or trimming is done; a null text gives a StringValue holding null.
		return new StringValue(val);
	}

	@Override
	public Renderer getDefaultPresentationRenderingStyle() {
		return TextBoxRenderer.getInstance();
	}

	@Override
	public String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale) {
		// The value must be a StringValue.
		return ((StringValue) presentationValue).getString();
	}

	@Override
	public Renderer getPresentationRenderingStyle(String renderingStyleName) {
		// PASSWORD matches in any case; every other name gives a text box.
		if (renderingStyleName.equalsIgnoreCase("PASSWORD")) {
			return PassWordRenderer.getInstance();
		}
		return TextBoxRenderer.getInstance();
	}

	@Override
	public PresentationValue getWaarValue(boolean b, Locale locale) {
		// The locale is not used, here or in the two methods below: true gives "true" and 42 gives
		// "42".
		return new StringValue(Boolean.toString(b));
	}

	@Override
	public PresentationValue getWaarValue(int v, Locale locale) {
		return new StringValue(Integer.toString(v));
	}

	@Override
	public PresentationValue getWaarValue(long v, Locale locale) {
		return new StringValue(Long.toString(v));
	}
}
