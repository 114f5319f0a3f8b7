package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * The singleton <code>ImageRenderer</code>
 */
final class ImageRenderer extends Renderer
{
  private static final String DEFAULTCSSCLASS = "";
  /**
   * The one instance is created when the class loads. The private constructor keeps it the only
   * one.
   */
  private static Renderer     instance        = new ImageRenderer();

  /**
   * @return the singleton <code>ImageRenderer</code> object
   */
  static Renderer getInstance ()
  { return instance; }

  private ImageRenderer ()
  { }

  /**
   * An empty image field renders nothing at all, not an empty IMG tag.
   */
  @Override
  String getEmptyHTML (PresentationField presentationField, Locale locale, Properties presentationLocaleLabels)
  { return ""; }

  /**
   * Returns an IMG tag whose value attribute holds the string form of the {@link BlobValue} presentation value.
   * 
   * @param presentationFieldValue
   *          {@link BlobValue}
   */
  @Override
  String getHTML (PresentationValue presentationFieldValue,OnLinePresentationFunction userFunction, PresentationField presentationField,Locale locale, Properties presentationLocaleLabels)
  { BlobValue imageValue = (BlobValue) presentationFieldValue;
    // Only the control name spec gets a space written before it here. The class, size and tab
    // index specs are appended directly after the text before them.
    return new StringBuilder("<IMG").append(getHTMLCssClassSpec(presentationField,DEFAULTCSSCLASS)).append(" ").append(getHTMLControlNameSpec(presentationField)).append(getHTMLSizeAttributeSpec(presentationField)).append(getHTMLTabIndexSpec(presentationField)).
    append(" value=\"").append(imageValue).append("\">").toString();
  }
}
