/*
 * Presentation type for long values: it parses text into LongIntegerValue objects and accepts only
 * LongIntegerValue instances as values. Rendering goes through a text box, or a password box when
 * that style is named. Int and long inputs are both accepted without any range check, since every
 * int fits in a long. Boolean and byte input throw UnsupportedOperationException.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class LongIntegerType extends PresentationType<LongIntegerValue>
{
  /**
   * Uses Long.parseLong, so "-9223372036854775808" parses, while "9223372036854775808" or "" fail.
   * The parser's message becomes the detail of an InvalidAttributeValueException.
   */
  public static LongIntegerValue fromString (String val)
  throws InvalidAttributeValueException
  { try 
    { return new LongIntegerValue(Long.parseLong(val));}
    catch (NumberFormatException nfe) 
    { throw new InvalidAttributeValueException(val,LongIntegerType.class.getSimpleName(),nfe.getMessage());}  	  
  }

  /**
   * An IntegerValue is not widened here: only a LongIntegerValue passes. Anything else is reported
   * with both class names.
   */
  @Override
  public LongIntegerValue checkValidWaarValue (PresentationValue value,UserData userData)
  throws InvalidAttributeValueException
  { if (value instanceof LongIntegerValue)
    { return (LongIntegerValue) value;}
    else 
    { Locale locale = userData.getLocale();
      throw new InvalidAttributeValueException(value.toASPLString(userData),this.getClass().getSimpleName(),
                                               MyMessageFormat.format(I18N.getString(locale,"DynamicColumnList.InvalidValueClass"),new String[] {getClass().getName(),value.getClass().getName()}));
    }
  }

  /**
   * Byte content is not supported, so this always throws at run time.
   */
  @Override
  public LongIntegerValue encode (byte[] partBytes,UserData userData,Locale locale)
  { throw new UnsupportedOperationException();}

  @Override
  public LongIntegerValue encode (String val,UserData userData,Locale locale)
  throws InvalidAttributeValueException
  { return fromString(val);}

  @Override
  public Renderer getDefaultPresentationRenderingStyle () 
  { return TextBoxRenderer.getInstance();}

  @Override
  public String getNakedStringRepresentation (PresentationValue presentationValue,OnLinePresentationFunction userFunction,PresentationField presentationField,Locale locale)
  { return Long.toString(((LongIntegerValue) presentationValue).getLonginteger());}

  /**
   * Only PASSWORD, in any case, picks the password renderer. Every other name gives the text box.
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

  /**
   * The int is widened to a long, so every int input is accepted unchanged.
   */
  @Override
  public PresentationValue getWaarValue (int v,Locale locale) 
  { return new LongIntegerValue(v);}

  @Override
  public PresentationValue getWaarValue (long v,Locale locale) 
  { return new LongIntegerValue(v);}
}
