/*
 * Singleton renderer that emits a file-selection input named after the field, carrying the field's
 * CSS class spec. It produces the same markup whether or not a value exists. When the field's
 * input is disabled, it produces an empty string.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

final class UploadButtonRenderer extends Renderer {

   /**
    * Empty default handed to getHTMLCssClassSpec for fields that name no CSS class.
    */
   private static final String DEFAULTCSSCLASS = "";

   /**
    * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
    */
   private static Renderer instance = new UploadButtonRenderer();

   static Renderer getInstance() {
      return instance;
   }

   private UploadButtonRenderer() {
   }

   @Override
   String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
      if (presentationField.isInputEnabled())
         return new StringBuilder("<INPUT TYPE=\"FILE\" ").append(getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS)).append(" NAME=\"").append(presentationField.getName()).append(
                  "\">").toString();
      else
         return "";
   }

   @Override
   String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction,
                  PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
      // The current value is ignored; the markup is identical to getEmptyHTML.
      if (presentationField.isInputEnabled())
         return new StringBuilder("<INPUT TYPE=\"FILE\" ").append(getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS)).append(" NAME=\"").append(presentationField.getName()).append(
                  "\">").toString();
      else
         return "";
   }

}
