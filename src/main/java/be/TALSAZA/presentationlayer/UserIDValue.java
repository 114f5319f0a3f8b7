/*
 * Wraps a user ID string; both string forms return it unchanged and ignore the user's settings.
 */
package be.TALSAZA.presentationlayer;

public final class UserIDValue implements PresentationValue {

   private String userID;

   public UserIDValue(String val) {
      this.userID = val;
   }

   public String getUserID() {
      return userID;
   }

   @Override
   public String toString() {
      return userID;
   }

   @Override
   public String toASPLString(UserData userData) {
      return userID;
   }

}
