/*
 * Presentation type for free-text name values. It accepts only NameValue instances, turns strings
 * and int or long numbers into a NameValue, and shows the wrapped string unchanged. Rendering is a
 * text box, or a password box when the style key is PASSWORD.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

/**
 *         <p>
 *         Presentation type for name values.
 * 
 * @see NameValue
 */
public class Name extends PresentationType<NameValue> {
	
	@Override
	public NameValue checkValidWaarValue(PresentationValue value, UserData u) throws InvalidAttributeValueException {
		
		// Any value that is not a NameValue is rejected with a localized message naming this
		// type's class and the class of the value, which is itself shown through toASPLString.
		if (!(value instanceof NameValue)) {
			Locale locale = u.getLocale();
			throw new InvalidAttributeValueException(value.toASPLString(u), getClass().getSimpleName(), MyMessageFormat
			        .format(I18N.getString(locale, "DynamicColumnList.InvalidValueClass"), new String[] {
			                getClass().getName(), value.getClass().getName() }));
		} else {
			return (NameValue) value;
		}
	}
	
	public NameValue encode(byte[] string, UserData user, Locale locale) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public NameValue encode(String string, UserData user, Locale locale) {
		return new NameValue(string);
	}
	
	@Override
	public Renderer getDefaultPresentationRenderingStyle() {
		return TextBoxRenderer.getInstance();
	}
	
	@Override
	public String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale) {
		// The cast is unchecked, so a value of any other class raises ClassCastException here
		// instead of an InvalidAttributeValueException.
		return ((NameValue) presentationValue).getName();
	}
	
	@Override
	public Renderer getPresentationRenderingStyle(String key) {
		// The key is matched ignoring case, and any other key, including an unknown one, gets the
		// text box.
		if (key.equalsIgnoreCase("PASSWORD")) {
			return PassWordRenderer.getInstance();
		} else {
			return TextBoxRenderer.getInstance();
		}
	}
	
	@Override
	public PresentationValue getWaarValue(boolean bool, Locale locale) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public PresentationValue getWaarValue(int i, Locale locale) {
		// Numbers become their decimal text; e.g. 42 gives the name "42" and -7L gives "-7".
		return new NameValue(Integer.toString(i));
	}
	
	@Override
	public PresentationValue getWaarValue(long l, Locale locale) {
		return new NameValue(Long.toString(l));
	}
}
