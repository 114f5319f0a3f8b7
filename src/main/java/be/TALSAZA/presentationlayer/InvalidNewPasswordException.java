/*
 * Localized error, message key InvalidNewPasswordException.Text, carrying no arguments.
 */
package be.TALSAZA.presentationlayer;

class InvalidNewPasswordException extends ASPLException 
{ 
  private static final long serialVersionUID = -1420381208107452339L;

  InvalidNewPasswordException () 
  { super(I18N.getInstance(),"InvalidNewPasswordException.Text");}
}
