/*
 * Presentation type for int values: it turns text into IntegerValue objects, accepts only
 * IntegerValue instances as values, and renders them through a text box or a password box. Text
 * input goes through fromString, which both encode(String) and outside callers use. Numeric input
 * from a long is range-checked before narrowing. Boolean and byte input are not supported and
 * throw UnsupportedOperationException.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class IntegerType extends PresentationType<IntegerValue>
{
  /**
   * Parses with Integer.parseInt, so "42" gives 42, while "4.2", "" or "2147483648" fail. The
   * parser's message becomes the detail of an InvalidAttributeValueException, and the simple class
   * name IntegerType is used as the type name.
   */
  public static final IntegerValue fromString (String val)
  throws InvalidAttributeValueException
  { try 
    { return new IntegerValue(Integer.parseInt(val));}
    catch (NumberFormatException nfe)
    { throw new InvalidAttributeValueException(val,IntegerType.class.getSimpleName(),nfe.getMessage());}  	  
  }

  /**
   * Accepts the value only when it is already an IntegerValue and returns it cast. No conversion
   * is attempted, so a LongIntegerValue holding 5 is still rejected.
   */
  @Override
  public IntegerValue checkValidWaarValue (PresentationValue value,UserData userData)
  throws InvalidAttributeValueException
  { if (value instanceof IntegerValue)
    { return (IntegerValue) value;}    
    else 
    { Locale locale = userData.getLocale();
      // The rejected value is shown through its toASPLString form. The detail text is the
      // localized DynamicColumnList.InvalidValueClass pattern, filled with this type's class name
      // and the offending value's class name.
      throw new InvalidAttributeValueException(value.toASPLString(userData),this.getClass().getSimpleName(),
                                               MyMessageFormat.format(I18N.getString(locale,"DynamicColumnList.InvalidValueClass"),new String[] {getClass().getName(),value.getClass().getName()}));
    }
  }

  /**
   * Binary part content has no integer encoding here, so any call fails at run time.
   */
  @Override
  public IntegerValue encode (byte[] partBytes,UserData userData,Locale locale)
  { throw new UnsupportedOperationException();}

  /**
   * The user data and locale are not used: parsing does not depend on the locale, so "1.000" is
   * rejected in every locale.
   */
  @Override
  public IntegerValue encode (String val,UserData userData,Locale locale)
  throws InvalidAttributeValueException
  { return fromString(val);}

  @Override
  public Renderer getDefaultPresentationRenderingStyle () 
  { return TextBoxRenderer.getInstance();}

  @Override
  public String getNakedStringRepresentation (PresentationValue presentationValue,OnLinePresentationFunction userFunction,PresentationField presentationField,Locale locale)
  { return Integer.toString(((IntegerValue) presentationValue).getInteger());}

  /**
   * Only the style name PASSWORD, in any letter case, selects the password renderer. Every other
   * name, including unknown ones, falls back to the text box.
   */
  @Override
  public Renderer getPresentationRenderingStyle (String renderingStyleName) 
  { if (renderingStyleName.equalsIgnoreCase("PASSWORD"))
    { return PassWordRenderer.getInstance();}
    else
    { return TextBoxRenderer.getInstance();}
  }

  @Override
  public PresentationValue getWaarValue (boolean b,Locale locale)
  { throw new UnsupportedOperationException();}

  @Override
  public PresentationValue getWaarValue (int v,Locale locale) 
  { return new IntegerValue(v);}

  /**
   * Narrows only when the long fits in an int. For example, 3000000000L is larger than 2147483647,
   * so it throws, and the detail text gives the allowed range as "[-2147483648-2147483647]".
   */
  @Override
  public PresentationValue getWaarValue (long v,Locale locale)
  throws InvalidAttributeValueException
  { if (v <= Integer.MAX_VALUE && v >= Integer.MIN_VALUE)
    { return new IntegerValue((int) v);}
    else 
    { throw new InvalidAttributeValueException(Long.toString(v),getClass().getName(),"[" + Integer.MIN_VALUE + "-" + Integer.MAX_VALUE + "]");}  
  }
}
