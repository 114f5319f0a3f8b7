/*
 * Enumeration type whose allowed values and labels come from Architecture.supportedLanguages().
 */
package be.TALSAZA.presentationlayer;

public class UserLanguage extends TextsEnumerationType {

   public UserLanguage() {
      super(Architecture.supportedLanguages());
   }

}
