/*
 * Exception whose message is the "UnknownUserIDException.Text" resource filled with the user ID.
 */
package be.TALSAZA.presentationlayer;

class UnknownUserIDException extends ASPLException {

   private static final long serialVersionUID = -3065681462293900821L;

   UnknownUserIDException(String userID) {
      super(I18N.getInstance(), "UnknownUserIDException.Text", userID);
   }

}
