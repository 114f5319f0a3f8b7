/*
 * Holds a user's ID, language, locale and preferred date, time and date-time patterns, with an
 * optional session and role set. The constructor derives the locale from the language string. It
 * builds the date-time pattern by joining the date and time patterns with a space. Any pattern
 * that SimpleDateFormat rejects becomes an InvalidAttributeValueException naming that pattern.
 * Session context reads and writes do nothing without a session.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.BracketParser;
import be.SIRAPRISE.util.MyReadOnlySet;

import java.io.Externalizable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** A UserData object holds information about the user data bound to this session. The password is not held. */

public class UserData {

   private Locale locale;

   private SimpleDateFormat preferredDateFormat;

   private SimpleDateFormat preferredDateTimeFormat;

   private SimpleDateFormat preferredTimeFormat;

   private String userID;

   private StringValue userLanguage;

   private MyReadOnlySet<String> userRoles;

   private UserSession userSession;

   UserData(String userid, String dateFormat, String timeFormat, StringValue userLanguage)
                                                                           throws InvalidAttributeValueException {
      this.userID = userid;
      this.userLanguage = userLanguage;
      // The language string becomes the locale's language, e.g. "nl" gives a Dutch locale.
      this.locale = new Locale(userLanguage.getString());
      try {
         this.preferredDateFormat = new SimpleDateFormat(dateFormat);
      }
      catch (IllegalArgumentException e) {
         // SimpleDateFormat throws IllegalArgumentException for a bad pattern; the pattern itself
         // is reported as the invalid value.
         throw new InvalidAttributeValueException(dateFormat, e.getMessage());
      }
      try {
         this.preferredTimeFormat = new SimpleDateFormat(timeFormat);
      }
      catch (IllegalArgumentException e) {
         throw new InvalidAttributeValueException(timeFormat, e.getMessage());
      }
      // Example: "dd/MM/yyyy" and "HH:mm" give "dd/MM/yyyy HH:mm".
      String dateTimeFormat = new StringBuilder(dateFormat).append(' ').append(timeFormat).toString();
      try {
         this.preferredDateTimeFormat = new SimpleDateFormat(dateTimeFormat);
      }
      catch (IllegalArgumentException e) {
         throw new InvalidAttributeValueException(dateTimeFormat, e.getMessage());
      }
   }

   /**
    * The session and roles are set only here; the first constructor leaves both null.
    */
   UserData(String userid, String dateFormat, String timeFormat, StringValue userLanguage,
            UserSession userSession, MyReadOnlySet<String> userRoles) throws InvalidAttributeValueException {
      this(userid, dateFormat, timeFormat, userLanguage);
      this.userSession = userSession;
      this.userRoles = userRoles;
   }

   /**
    * Writes the ID, language, date pattern and time pattern, each passed through
    * BracketParser.meta, inside named brackets. The date-time pattern, session and roles are not
    * written.
    */
   String encodeState() {
      return new StringBuilder("USERID(").append(BracketParser.meta(userID)).append(")USERLANGUAGE(").append(
               BracketParser.meta(userLanguage.getString())).append(")PREFERREDDATEFORMAT(").append(
               BracketParser.meta(preferredDateFormat.toPattern())).append(")PREFERREDTIMEFORMAT(").append(
               BracketParser.meta(preferredTimeFormat.toPattern())).append(")").toString();
   }

   /**
    * Returns null when there is no session.
    */
   Object getFromSessionContext(String name) {
      if (userSession != null) return userSession.getFromContext(name);
      return null;
   }

   SimpleDateFormat getPreferredDateFormat() {
      return preferredDateFormat;
   }

   SimpleDateFormat getPreferredDateTimeFormat() {
      return preferredDateTimeFormat;
   }

   SimpleDateFormat getPreferredTimeFormat() {
      return preferredTimeFormat;
   }

   StringValue getUserLanguage() {
      return userLanguage;
   }

   final MyReadOnlySet<String> getUserRoles() {
      return userRoles;
   }

   UserSession getUserSession() {
      return userSession;
   }

   /**
    * Without a session, the object is silently dropped.
    */
   void saveInSessionContext(String name, Externalizable o) {
      if (userSession != null) userSession.saveInContext(name, o);
   }

   public Locale getLocale() {
      return locale;
   }

   public String getUserID() {
      return userID;
   }

   @Override
   public String toString() {
      // String.valueOf prints "null" for a null ID; the language is appended through its own
      // toString.
      return new StringBuilder(String.valueOf(userID)).append("_").append(userLanguage).append("_").append(
               preferredDateFormat.toPattern()).append("_").append(preferredTimeFormat.toPattern()).toString();
   }

}
