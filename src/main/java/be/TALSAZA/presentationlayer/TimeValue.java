/*
 * Wraps a Date holding a time of day. toASPLString formats it with the user's preferred time
 * pattern, so any date part is not shown.
 */
package be.TALSAZA.presentationlayer;

import java.util.Date;

public final class TimeValue implements PresentationValue {

   private Date dateTime;

   public TimeValue(Date d) {
      dateTime = d;
   }

   /**
    * tm is milliseconds since the epoch, turned into a Date.
    */
   public TimeValue(long tm) {
      dateTime = new Date(tm);
   }

   public Date getDateTime() {
      return dateTime;
   }

   @Override
   public String toString() {
      return dateTime.toString();
   }

   @Override
   public String toASPLString(UserData userData) {
      return userData.getPreferredTimeFormat().format(dateTime);
   }

}
