/*
 * Localized error for a value rejected by a presentation type, built from the offending value
 * text, a type name and a detail message.
 */
package be.TALSAZA.presentationlayer;

public class InvalidAttributeValueException extends ASPLException
{ 
  private static final long serialVersionUID = -9064979983186444771L;

  /**
   * For callers without a type name: it passes "-" in the type-name slot of the message.
   */
  InvalidAttributeValueException (String value,String detailErrorMessage)
  { this(value,"-",detailErrorMessage);}
  
  public InvalidAttributeValueException (String value,String typename,String detailErrorMessage)
  { super(I18N.getInstance(),"InvalidAttributeValueException.Text",value,typename,detailErrorMessage);}
}
