/*
 * Wraps any exception as an application exception, passing it unchanged to the parent constructor.
 */
package be.TALSAZA.presentationlayer;

public final class UnspecifiedApplicationException extends ASPLApplicationException {

   private static final long serialVersionUID = 3965760497331879766L;

   public UnspecifiedApplicationException(Exception e) {
      super(e);
   }

}
