/*
 * Presentation type for times of day held as TimeValue, entered and shown in a text box. Unlike
 * TimeStampType, it parses and formats with the user's preferred time pattern. It falls back to
 * the ISO time format when no user data is available. encode and getNakedStringRepresentation
 * choose the format by the same rule, so displayed text is read back with the same pattern.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ISOTimeFormat;
import be.SIRAPRISE.util.MyMessageFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeType extends PresentationType<TimeValue> {

   @Override
   public TimeValue checkValidWaarValue(PresentationValue value, UserData userData)
                                                                                  throws InvalidAttributeValueException {
      // Anything but a TimeValue is rejected with a localized message naming both classes; a
      // matching value is returned as is.
      if (!(value instanceof TimeValue)) {
         Locale locale = userData.getLocale();
         throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                                                   MyMessageFormat.format(I18N.getString(locale,
                                                                                         "DynamicColumnList.InvalidValueClass"),
                                                                          new String[] { getClass().getName(),
                                                                                        value.getClass().getName() }));
      }
      return (TimeValue) value;
   }

   @Override
   public TimeValue encode(byte[] partBytes, UserData userData, Locale locale) {
      throw new UnsupportedOperationException();
   }

   @Override
   public TimeValue encode(String val, UserData userData, Locale locale)
                                                                       throws InvalidAttributeValueException {
      // Empty input means no value: null is returned instead of an exception.
      if (val.length() == 0) return null;
      try {
         // Both branches are cast to SimpleDateFormat so one parse call serves either. Example:
         // pattern "HH:mm" and input "14:30" give a Date at 14:30 on 1 January 1970, because
         // SimpleDateFormat fills unparsed date fields from the epoch.
         return new TimeValue(((SimpleDateFormat) (userData == null ? ISOTimeFormat.getISOTimeFormatInstance()
                                                                   : userData.getPreferredTimeFormat())).parse(val));
      }
      catch (ParseException e1) {
         // On a parse failure, the ParseException message is carried into the
         // InvalidAttributeValueException.
         throw new InvalidAttributeValueException(val, getClass().getSimpleName(), e1.getMessage());
      }
   }

   @Override
   public Renderer getDefaultPresentationRenderingStyle() {
      return TextBoxRenderer.getInstance();
   }

   @Override
   public String getNakedStringRepresentation(PresentationValue presentationValue,
                                             OnLinePresentationFunction userFunction,
                                             PresentationField presentationField, Locale locale) {
      if (presentationValue instanceof TimeValue) {
         // The user data comes from the calling function, not from the locale argument. When it is
         // null, the ISO time format is used, as in encode.
         UserData userData = userFunction.getUserData();
         return ((SimpleDateFormat) (userData == null ? ISOTimeFormat.getISOTimeFormatInstance()
                                                     : userData.getPreferredTimeFormat())).format(((TimeValue) presentationValue).getDateTime());
      }
      else 
         throw new IllegalArgumentException(presentationValue.getClass().getName());
   }

   @Override
   public Renderer getPresentationRenderingStyle(String renderingStyleName) {
      // "PASSWORD", in any case, selects the masked renderer; every other name gives a text box.
      if (renderingStyleName.equalsIgnoreCase("PASSWORD"))
         return PassWordRenderer.getInstance();
      else
         return TextBoxRenderer.getInstance();
   }

   /**
    * No conversion from boolean, int or long is supported, not even long, unlike TimeStampType.
    */
   @Override
   public PresentationValue getWaarValue(boolean b, Locale locale) {
      throw new UnsupportedOperationException();
   }

   @Override
   public PresentationValue getWaarValue(int v, Locale locale) {
      throw new UnsupportedOperationException();
   }

   @Override
   public PresentationValue getWaarValue(long v, Locale locale) {
      throw new UnsupportedOperationException();
   }

}
