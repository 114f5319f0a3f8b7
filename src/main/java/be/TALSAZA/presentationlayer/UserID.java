/*
 * Presentation type for user IDs held as UserIDValue, entered in a text box or, with the PASSWORD
 * style, in a masked field. Any string is accepted as an ID without checks. The stored string is
 * shown back unchanged.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public class UserID extends PresentationType<UserIDValue> {

   @Override
   public UserIDValue checkValidWaarValue(PresentationValue value, UserData userData)
                                                                                    throws InvalidAttributeValueException {
      // Anything but a UserIDValue is rejected with a localized message naming both classes; a
      // matching value is returned as is.
      if (!(value instanceof UserIDValue)) {
         Locale locale = userData.getLocale();
         throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                                                   MyMessageFormat.format(I18N.getString(locale,
                                                                                         "DynamicColumnList.InvalidValueClass"),
                                                                          new String[] { getClass().getName(),
                                                                                        value.getClass().getName() }));
      }
      return (UserIDValue) value;
   }

   @Override
   public UserIDValue encode(byte[] partBytes, UserData userData, Locale locale) {
      // Decoding from bytes is not supported for this type.
      throw new UnsupportedOperationException();
   }

   @Override
   public UserIDValue encode(String val, UserData userData, Locale locale) {
      // No validation; an empty string becomes an empty ID rather than null, unlike the time
      // types.
      return new UserIDValue(val);
   }

   @Override
   public Renderer getDefaultPresentationRenderingStyle() {
      return TextBoxRenderer.getInstance();
   }

   @Override
   public String getNakedStringRepresentation(PresentationValue presentationValue,
                                             OnLinePresentationFunction userFunction,
                                             PresentationField presentationField, Locale locale) {
      // Cast without a check; a value of another class throws ClassCastException.
      return ((UserIDValue) presentationValue).getUserID();
   }

   @Override
   public Renderer getPresentationRenderingStyle(String renderingStyleName) {
      // "PASSWORD", in any case, selects the masked renderer; every other name gives a text box.
      if (renderingStyleName.equalsIgnoreCase("PASSWORD")) return PassWordRenderer.getInstance();
      else return TextBoxRenderer.getInstance();
   }

   @Override
   public PresentationValue getWaarValue(boolean b, Locale locale) {
      // No conversion from boolean, int or long is supported for this type.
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
