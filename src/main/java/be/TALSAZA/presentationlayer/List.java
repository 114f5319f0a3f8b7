/*
 * Presentation type whose values are ListValue row collections. Values can only be supplied as
 * ListValue objects: every encode call rejects text and byte input with the localized
 * List.NoEncoding message, and the boolean, int and long factories throw
 * UnsupportedOperationException. Rendering always goes through ListRenderer, whatever style name
 * is asked for.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class List extends PresentationType<ListValue>
{
  public List ()
  {}
  
  /**
   * Passes a ListValue through unchanged. Any other value class raises an
   * InvalidAttributeValueException that names both classes, using the
   * DynamicColumnList.InvalidValueClass pattern.
   */
  @Override
  public ListValue checkValidWaarValue (PresentationValue value,UserData userData)
  throws InvalidAttributeValueException
  { if (value instanceof ListValue)
    { return (ListValue) value;}    
    else
    { Locale locale = userData.getLocale();
      throw new InvalidAttributeValueException(value.toASPLString(userData),this.getClass().getSimpleName(),
                                               MyMessageFormat.format(I18N.getString(locale,"DynamicColumnList.InvalidValueClass"),new String[] {getClass().getName(),value.getClass().getName()}));
    }
  }

  /**
   * Unlike the numeric types, this throws a checked InvalidAttributeValueException rather than
   * UnsupportedOperationException. The value text is empty because there is no string to report.
   */
  @Override
  public ListValue encode (byte[] partBytes,UserData userData,Locale locale)
  throws InvalidAttributeValueException
  { throw new InvalidAttributeValueException("",getClass().getSimpleName(),I18N.getString(locale,"List.NoEncoding"));}

  @Override
  public ListValue encode (String val,UserData userData,Locale locale)
  throws InvalidAttributeValueException
  { throw new InvalidAttributeValueException(val,getClass().getSimpleName(),I18N.getString(locale,"List.NoEncoding"));}
  
  @Override
  public Renderer getDefaultPresentationRenderingStyle () 
  { return ListRenderer.getInstance();}

  /**
   * The plain text form is the row count, not the row contents: a list holding three row maps
   * yields "3", and an empty list yields "0".
   */
  @Override
  public String getNakedStringRepresentation (PresentationValue presentationValue,OnLinePresentationFunction userFunction,PresentationField presentationField,Locale locale)
  { return Integer.toString(((ListValue)presentationValue).getRowList().size());}
  
  /**
   * The style name is ignored. It is not even read, so a null name does not fail here.
   */
  @Override
  public Renderer getPresentationRenderingStyle (String renderingStyleName) 
  { return ListRenderer.getInstance();}

  @Override
  public PresentationValue getWaarValue (boolean b,Locale locale)
  { throw new UnsupportedOperationException();}
  
  @Override
  public PresentationValue getWaarValue (int v,Locale locale) 
  { throw new UnsupportedOperationException();}

  @Override
  public PresentationValue getWaarValue (long v,Locale locale) 
  { throw new UnsupportedOperationException();}
}
