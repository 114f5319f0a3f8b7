/*
 * A presentation type for double values: it parses text with Double.parseDouble, accepts only
 * IEEEDoubleValue instances as valid values, and renders them as text.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class IEEEDoubleType extends PresentationType<IEEEDoubleValue>
{

	/**
	 * Accepts any form Double.parseDouble takes, such as "1e3" or "NaN"; a parse failure is
	 * rethrown with the offending text and this type's name.
	 */
	public static IEEEDoubleValue fromString(String val) throws InvalidAttributeValueException
	{
		try
		{
			return new IEEEDoubleValue(Double.parseDouble(val));
		}
		catch ( NumberFormatException ne )
		{
			throw new InvalidAttributeValueException(val, IEEEDoubleType.class.getSimpleName(), ne.getMessage());
		}
	}

	/**
	 * There is no conversion here: any value that is not already an IEEEDoubleValue is rejected
	 * with a localized message naming both classes.
	 */
	@Override
	public IEEEDoubleValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException 
	{
		if ( value instanceof IEEEDoubleValue )
		{
			return (IEEEDoubleValue) value;
		}
		else
		{
			Locale locale = userData.getLocale();
			throw new InvalidAttributeValueException(value.toASPLString(userData), getClass().getSimpleName(), MyMessageFormat.format(I18N.getString(locale, "DynamicColumnList.InvalidValueClass"), new String[] {getClass().getName(), value.getClass().getName()}));
		}
	}

	/**
	 * Binary uploads cannot be turned into a double, so this always throws.
	 */
	@Override
	public IEEEDoubleValue encode(byte[] partBytes, UserData userData, Locale locale) 
	{
		throw new UnsupportedOperationException();
		
	}

	@Override
	public IEEEDoubleValue encode(String val, UserData userData,
			Locale locale) throws InvalidAttributeValueException 
	{
		return fromString(val);
	}

	@Override
	public Renderer getDefaultPresentationRenderingStyle() 
	{
		return TextBoxRenderer.getInstance();
	}

	@Override
	public String getNakedStringRepresentation(
			PresentationValue presentationValue,
			OnLinePresentationFunction userFunction,
			PresentationField presentationField,
			Locale locale) 
	{
		return Double.toString(((IEEEDoubleValue)presentationValue).getDouble());
	}

	@Override
	public Renderer getPresentationRenderingStyle(String renderingStyleName) 
	{
		// Only "PASSWORD", in any letter case, selects the password renderer; every other style
		// name falls back to the text box.
		if ( renderingStyleName.equalsIgnoreCase("PASSWORD") )
		{
			return PassWordRenderer.getInstance();
		}
		else
		{
			return TextBoxRenderer.getInstance();
		}
	}

	@Override
	public PresentationValue getWaarValue(boolean b, Locale locale) 
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * The int is widened to double exactly.
	 */
	@Override
	public PresentationValue getWaarValue(int v, Locale locale) 
	{
		return new IEEEDoubleValue(v);
	}

	/**
	 * A long beyond 2^53 may lose precision when widened, for example 2^53+1 becomes 2^53.
	 */
	@Override
	public PresentationValue getWaarValue(long v, Locale locale) 
	{
		return new IEEEDoubleValue(v);
	}

}
