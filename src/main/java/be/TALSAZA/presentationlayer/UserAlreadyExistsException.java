/*
 * Exception whose message is the "UserAlreadyExistsException.Text" resource filled with the user
 * ID.
 */
package be.TALSAZA.presentationlayer;

class UserAlreadyExistsException extends ASPLException {

   private static final long serialVersionUID = 8127743093426272968L;

   UserAlreadyExistsException(String userID) {
      super(I18N.getInstance(), "UserAlreadyExistsException.Text", userID);
   }

}
