/*
 * Declares what each presentation type supplies: checking and conversion of values coming in, and
 * plain text and renderers going out. Only the empty text and the boolean test have shared
 * defaults.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;

/**
 * The base of every presentation type: how values of the type are checked, built from entered text
 * or uploaded bytes or Java primitives, shown as plain text and rendered. Types are kept in the
 * {@link Architecture.AttributeTypePool}, which creates them through their no-argument constructor.
 */
public abstract class PresentationType<V extends PresentationValue> {

	/**
	 * Checks that a value belongs to this type and returns it as the type's value class, or
	 * throws.
	 */
	public abstract V checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException;

	public abstract V encode(String val, UserData userData, Locale locale) throws InvalidAttributeValueException;

	/**
	 * Converts the bytes of an uploaded part; a type may refuse this, as StringType does with
	 * UnsupportedOperationException.
	 */
	public abstract V encode(byte[] partBytes, UserData userData, Locale locale) throws InvalidAttributeValueException;

	/**
	 * These turn Java primitives into a value of the type.
	 */
	public abstract PresentationValue getWaarValue(boolean b, Locale locale);

	public abstract PresentationValue getWaarValue(int v, Locale locale) throws InvalidAttributeValueException;

	public abstract PresentationValue getWaarValue(long v, Locale locale) throws InvalidAttributeValueException;

	public abstract String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale);

	/**
	 * The plain text of a field without a value.
	 */
	public String getEmptyNakedStringRepresentation(PresentationField presentationField, Locale locale) {
		// Renderers and list rows use this for a field with no value; a type whose empty text is
		// not blank overrides it.
		return "";
	}

	public abstract Renderer getDefaultPresentationRenderingStyle();

	public abstract Renderer getPresentationRenderingStyle(String renderingStyleName);

	/**
	 * Tells whether this is the boolean type, whose input fields are never left without a value.
	 */
	public boolean isTheBoolean() {
		// True for Logical and any subclass of it.
		return this instanceof Logical;
	}
}
