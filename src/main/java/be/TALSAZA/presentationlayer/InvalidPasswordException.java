/*
 * Localized error, message key InvalidPasswordException.Text, carrying no arguments.
 */
package be.TALSAZA.presentationlayer;

class InvalidPasswordException extends ASPLException 
{ 
  private static final long serialVersionUID = 5515572965469097051L;

  InvalidPasswordException () 
  { super(I18N.getInstance(),"InvalidPasswordException.Text");}
}
