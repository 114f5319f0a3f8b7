/*
 * Presentation type for boolean values. Input words are matched case-insensitively against
 * localized yes, true, on and y words, or no, false, off and n words. The caller's locale is tried
 * first, then the architecture default locale. Values must be LogicalValue instances. They render
 * as a check box unless a password or text box style is requested, and their plain text is Java's
 * "true" or "false".
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class Logical extends PresentationType<LogicalValue>
{
  /**
   * Returns the value cast when it is a LogicalValue. Otherwise it reports both class names
   * through the localized DynamicColumnList.InvalidValueClass pattern.
   */
  @Override
  public LogicalValue checkValidWaarValue (PresentationValue value,UserData userData)
  throws InvalidAttributeValueException
  { if (value instanceof LogicalValue)
    { return (LogicalValue) value;}
    else
    { Locale locale = userData.getLocale();
      throw new InvalidAttributeValueException(value.toASPLString(userData),this.getClass().getSimpleName(),
                                               MyMessageFormat.format(I18N.getString(locale,"DynamicColumnList.InvalidValueClass"),new String[] {getClass().getName(),value.getClass().getName()}));
    }
  }

  /**
   * No byte encoding exists for this type, so any call throws.
   */
  @Override
  public LogicalValue encode (byte[] partBytes,UserData userData,Locale locale)
  { throw new UnsupportedOperationException();}

  /**
   * All eight accepted words are looked up anew from the resource bundle on each call, first for
   * the caller's locale.
   */
  @Override
  public LogicalValue encode (String stringValue,UserData userData,Locale locale)
  throws InvalidAttributeValueException
  { String localOnValue      = I18N.getString(locale,"Logical.On");
    String localYValue       = I18N.getString(locale,"Logical.Y");
    String localYesValue     = I18N.getString(locale,"Logical.Yes");
    String localTrueValue    = I18N.getString(locale,"Logical.True");
    String localOffValue     = I18N.getString(locale,"Logical.Off");
    String localNValue       = I18N.getString(locale,"Logical.N");
    String localNoValue      = I18N.getString(locale,"Logical.No");
    String localFalseValue   = I18N.getString(locale,"Logical.False");

    // The true words are checked before the false words. So if one localized string appeared in
    // both groups, the true reading would win.
    if (stringValue.equalsIgnoreCase(localYesValue)||stringValue.equalsIgnoreCase(localYValue)||stringValue.equalsIgnoreCase(localTrueValue)||stringValue.equalsIgnoreCase(localOnValue))
    { return new LogicalValue(true);}
    else if (stringValue.equalsIgnoreCase(localNoValue)||stringValue.equalsIgnoreCase(localNValue)||stringValue.equalsIgnoreCase(localFalseValue)||stringValue.equalsIgnoreCase(localOffValue))
    { return new LogicalValue(false);}
    else
    { Locale architectureLocale = Architecture.getDefaultLocale();
      localOnValue      = I18N.getString(architectureLocale,"Logical.On");
      localYValue       = I18N.getString(architectureLocale,"Logical.Y");
      localYesValue     = I18N.getString(architectureLocale,"Logical.Yes");
      localTrueValue    = I18N.getString(architectureLocale,"Logical.True");
      localOffValue     = I18N.getString(architectureLocale,"Logical.Off");
      localNValue       = I18N.getString(architectureLocale,"Logical.N");
      localNoValue      = I18N.getString(architectureLocale,"Logical.No");
      localFalseValue   = I18N.getString(architectureLocale,"Logical.False");
      if (stringValue.equalsIgnoreCase(localYesValue)||stringValue.equalsIgnoreCase(localYValue)||stringValue.equalsIgnoreCase(localTrueValue)||stringValue.equalsIgnoreCase(localOnValue))
      { return new LogicalValue(true);}
      else if (stringValue.equalsIgnoreCase(localNoValue)||stringValue.equalsIgnoreCase(localNValue)||stringValue.equalsIgnoreCase(localFalseValue)||stringValue.equalsIgnoreCase(localOffValue))
      { return new LogicalValue(false);}
      else
      { throw new InvalidAttributeValueException(stringValue,getClass().getSimpleName(),new StringBuilder(String.valueOf(localTrueValue)).append('/').append(localFalseValue).
                                                                                                    append('/').append(localYesValue).append('/').append(localNoValue).append('/').toString());}
    }
  }

  @Override
  public Renderer getDefaultPresentationRenderingStyle () 
  { return CheckBoxRenderer.getInstance();}

  /**
   * An empty field renders as an empty string.
   */
  @Override
  public String getEmptyNakedStringRepresentation (PresentationField presentationField,Locale locale) 
  { return "";}

  /**
   * Not localized: this gives Boolean.toString output, "true" or "false", whatever the locale.
   */
  @Override
  public String getNakedStringRepresentation (PresentationValue presentationValue,OnLinePresentationFunction userFunction,PresentationField presentationField,Locale locale)
  { return Boolean.toString(((LogicalValue) presentationValue).getValue());}

  /**
   * The PASSWORD test ignores letter case, but the TEXTBOX test is exact. So "textbox" in lower
   * case falls through to the check box, as does any unknown name.
   */
  @Override
  public Renderer getPresentationRenderingStyle (String renderingStyleName) 
  { if (renderingStyleName.equalsIgnoreCase("PASSWORD"))
    { return PassWordRenderer.getInstance();}
    else if (renderingStyleName.equals("TEXTBOX"))
    { return TextBoxRenderer.getInstance();}
    else
    { return CheckBoxRenderer.getInstance();}
  }

  @Override
  public PresentationValue getWaarValue (boolean b,Locale locale)
  { return new LogicalValue(b);}

  @Override
  public PresentationValue getWaarValue (int v,Locale locale) 
  { throw new UnsupportedOperationException();}

  @Override
  public PresentationValue getWaarValue (long v,Locale locale) 
  { throw new UnsupportedOperationException();}

}
