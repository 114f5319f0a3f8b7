package be.TALSAZA.presentationlayer;

class UserIDUnknownException extends ASPLException {

   private static final long serialVersionUID = -6119031138589249619L;

   UserIDUnknownException(String userID) {
      super(I18N.getInstance(), "UserIDUnknownException.Text", userID);
   }

}
