/*
 * Wraps a Date as a presentation value. toASPLString formats it with the user's preferred
 * date-time pattern, and toString uses Date's default form.
 */
package be.TALSAZA.presentationlayer;

import java.util.Date;

public final class TimeStampValue implements PresentationValue {

   private Date dateTime;

   /**
    * Stores the given Date reference itself, without copying it.
    */
   public TimeStampValue(Date d) {
      dateTime = d;
   }

   /**
    * tm is milliseconds since the epoch, as passed by TimeStampType.getWaarValue(long).
    */
   public TimeStampValue(long tm) {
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
      return userData.getPreferredDateTimeFormat().format(dateTime);
   }

}
