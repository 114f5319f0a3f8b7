/*
 * Checks and encodes strings against a fixed set of allowed values, each mapped to a display
 * label, and shows them in a combo box by default. The constructor copies the map and decides
 * whether matching may ignore case. If any two keys differ only by case, case sensitivity is
 * switched on and no upper-case lookup is built. encode, which checkValidWaarValue also calls,
 * then either needs an exact key or maps the upper-cased input back to the stored key.
 * getNakedStringRepresentation uses the same lookup to find the label.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public abstract class TextsEnumerationType extends AbstractEnumerationType<StringValue> {

   /**
    * Maps each key's upper-case form to the key as given. It is built only when caseSensitive
    * stays false; otherwise it stays null and is never read.
    */
   private HashMap<String, String> caseInsensitiveValuesAndLabels;

   /**
    * Set to true once two keys give the same upper-case form, e.g. "en" and "EN". From then on,
    * inputs must match a key exactly.
    */
   private boolean caseSensitive = false;

   /**
    * The class's own copy of the constructor's map, so later changes to the caller's map do not
    * reach it.
    */
   private Map<String, String> valuesAndLabels = new HashMap<String, String>();

   public TextsEnumerationType(Map<String, String> valuesAndLabels) {
      this.valuesAndLabels.putAll(valuesAndLabels);
      HashSet<String> s = new HashSet<String>();
      // Example: keys "nl" and "fr" never clash, but keys "a" and "A" both give "A", so the second
      // one seen sets caseSensitive.
      for (String value : valuesAndLabels.keySet()) {
         String ucValue = value.toUpperCase();
         if (s.contains(ucValue))
            caseSensitive = true;
         else
            s.add(ucValue);
      }
      if (!caseSensitive) {
         caseInsensitiveValuesAndLabels = new HashMap<String, String>();
         // In this branch no two keys share an upper-case form, so no put overwrites another
         // entry.
         for (String value : valuesAndLabels.keySet())
            caseInsensitiveValuesAndLabels.put(value.toUpperCase(), value);
      }
   }

   @Override
   public final StringValue checkValidWaarValue(PresentationValue value, UserData userData)
                                                                                    throws InvalidAttributeValueException {
      // Anything but a StringValue is rejected with a localized message naming this class and the
      // value's class.
      if (!(value instanceof StringValue)) {
         Locale locale = userData.getLocale();
         throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                                                   MyMessageFormat.format(I18N.getString(locale,
                                                                                         "DynamicColumnList.InvalidValueClass"),
                                                                          new String[] { getClass().getName(),
                                                                                        value.getClass().getName() }));
      }
      // String values go through encode, so the same membership check and case normalization apply
      // here.
      return encode(((StringValue) value).getString(), userData, userData.getLocale());
   }

   @Override
   public StringValue encode(byte[] partBytes, UserData userData, Locale locale) {
      // Decoding from bytes is not supported for this type.
      throw new UnsupportedOperationException();
   }

   @Override
   public final StringValue encode(String val, UserData userData, Locale locale)
                                                                          throws InvalidAttributeValueException {
      if (caseSensitive) {
         // Exact match only; the error lists the allowed keys.
         if (valuesAndLabels.containsKey(val))
            return new StringValue(val);
         else
            throw new InvalidAttributeValueException(val, this.getClass().getSimpleName(),
                                                     valuesAndLabels.keySet().toString());
      }
      else {
         // Example: keys {"nl","fr"} and input "NL" give encodeKey "NL", which is found, so the
         // result is StringValue("nl"), the key as spelled in the map.
         String encodeKey = val.toUpperCase();
         if (caseInsensitiveValuesAndLabels.containsKey(encodeKey))
            return new StringValue(caseInsensitiveValuesAndLabels.get(encodeKey));
         else
            throw new InvalidAttributeValueException(val, this.getClass().getSimpleName(),
                                                     valuesAndLabels.keySet().toString());
      }
   }

   /**
    * Returns the internal map itself, not a copy.
    */
   final Map<String, String> getValuesAndLabels() {
      return valuesAndLabels;
   }

   @Override
   public final Renderer getDefaultPresentationRenderingStyle() {
      return ComboBoxRenderer.getInstance();
   }

   @Override
   public String getEmptyNakedStringRepresentation(PresentationField presentationField, Locale locale) {
      return "";
   }

   @Override
   public final String getNakedStringRepresentation(PresentationValue presentationValue,
                                             OnLinePresentationFunction userFunction,
                                             PresentationField presentationField, Locale locale) {
      // The value is cast without a check, so a non-StringValue throws ClassCastException. A
      // string that is not a key yields "".
      String stringValue = ((StringValue) presentationValue).getString();
      if (caseSensitive) {
         String label = valuesAndLabels.get(stringValue);
         return label == null ? "" : label;
      }
      else {
         // The input is first mapped to its stored key, then to the label. An unknown input gives
         // a null key, and get(null) returns null because no key is null (toUpperCase on a null
         // key would have failed in the constructor), so the result is "".
         String label = valuesAndLabels.get(caseInsensitiveValuesAndLabels.get(stringValue.toUpperCase()));
         return label == null ? "" : label;
      }
   }

   @Override
   public final Renderer getPresentationRenderingStyle(String renderingStyleName) {
      // Names are matched ignoring case; any other name, including an unknown one, falls back to
      // the combo box.
      if (renderingStyleName.equalsIgnoreCase("PASSWORD"))
         return PassWordRenderer.getInstance();
      else if (renderingStyleName.equalsIgnoreCase("TEXTBOX"))
         return TextBoxRenderer.getInstance();
      else
         return ComboBoxRenderer.getInstance();
   }

   @Override
   public final PresentationValue getWaarValue(boolean b, Locale locale) {
      // No conversion from boolean, int or long is supported for this type.
      throw new UnsupportedOperationException();
   }

   @Override
   public final PresentationValue getWaarValue(int v, Locale locale) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final PresentationValue getWaarValue(long v, Locale locale) {
      throw new UnsupportedOperationException();
   }

}
