/*
 * Presentation type for date-time values held as TimeStampValue, shown and entered in a text box.
 * Parsing in encode and formatting in getNakedStringRepresentation both use the ISO timestamp
 * format instance and ignore the user's preferred patterns and the locale. Because of this, a
 * value that is displayed can be read back unchanged. A long can be turned into a value by
 * treating it as epoch milliseconds.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.ISOTimeStampFormat;
import be.SIRAPRISE.util.MyMessageFormat;

import java.text.ParseException;
import java.util.Locale;

public class TimeStampType extends PresentationType<TimeStampValue> {

   @Override
   public TimeStampValue checkValidWaarValue(PresentationValue value, UserData userData)
                                                                                       throws InvalidAttributeValueException {
      // Anything but a TimeStampValue is rejected with a localized message naming both classes; a
      // matching value is returned as is.
      if (!(value instanceof TimeStampValue)) {
         Locale locale = userData.getLocale();
         throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                                                   MyMessageFormat.format(I18N.getString(locale,
                                                                                         "DynamicColumnList.InvalidValueClass"),
                                                                          new String[] { getClass().getName(),
                                                                                        value.getClass().getName() }));
      }
      return (TimeStampValue) value;
   }

   @Override
   public TimeStampValue encode(byte[] partBytes, UserData userData, Locale locale) {
      throw new UnsupportedOperationException();
   }

   @Override
   public TimeStampValue encode(String val, UserData userData, Locale locale) throws InvalidAttributeValueException {
      // Empty input means no value: null is returned instead of an exception.
      if (val.length() == 0) return null;
      try {
         // On a parse failure, the ParseException message is carried into the
         // InvalidAttributeValueException.
         return new TimeStampValue(ISOTimeStampFormat.getISOTimeStampFormatInstance().parse(val));
      }
      catch (ParseException e1) {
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
      // A value of another class gives IllegalArgumentException carrying that class's name.
      if (presentationValue instanceof TimeStampValue)
         return ISOTimeStampFormat.getISOTimeStampFormatInstance().format(((TimeStampValue) presentationValue).getDateTime());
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
      // The only primitive conversion supported: v is taken as milliseconds since the epoch,
      // through Date(long).
      return new TimeStampValue(v);
   }

}
