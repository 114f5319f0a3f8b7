package be.TALSAZA.presentationlayer;

class UserIDDisabledException extends ASPLException {

   private static final long serialVersionUID = 6459987714863325884L;

   UserIDDisabledException(String userID) {
      super(I18N.getInstance(), "UserIDDisabledException.Text", userID);
   }

}
