/*
 * Renders a presentation field as an HTML file input through one shared instance reached by
 * getInstance. Both rendering methods build the INPUT tag from the field's name, CSS class and tab
 * index, and add a disabled attribute when input is not enabled for the field.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * Renderer for the input file type presentation field.
 */
final class FileUploadRenderer extends Renderer {
  private static final String DEFAULTCSSCLASS = "inputfile";

  /**
   * Created eagerly at class load; the renderer holds no per-field state, so one instance serves
   * every field.
   */
  private static final FileUploadRenderer instance = new FileUploadRenderer();

  /**
   * Prescribed accessor to this singleton instance.
   * 
   * @return the single instance
   */
  static FileUploadRenderer getInstance() {
    return instance;
  }

  /**
   * Prescribed private constructor.
   */
  private FileUploadRenderer() {
    super();
  }

  @Override
  final String getEmptyHTML(final PresentationField presentationField, final Locale locale,
      final Properties presentationLocaleLabels) {
    return new StringBuilder("<INPUT").append(this.getHTMLCssClassSpec(presentationField, FileUploadRenderer.DEFAULTCSSCLASS)).append(" type=\"file\" name=\"").append(presentationField.getName()).append("\"").append(presentationField.isInputEnabled() ? "" : "disabled=\"disabled\"")
        .append(this.getHTMLTabIndexSpec(presentationField)).append(">").toString();
  }

  @Override
  final String getHTML(final PresentationValue presentationFieldValue, final OnLinePresentationFunction userFunction, final PresentationField presentationField, final Locale locale,
      final Properties presentationLocaleLabels) {
    // Only a BlobValue is accepted, and its content is never written into the tag, since a file
    // input cannot be prefilled.
    if (presentationFieldValue instanceof BlobValue) {
      final StringBuilder fieldHtml = new StringBuilder(80).append(
          new StringBuilder("<INPUT").append(this.getHTMLCssClassSpec(presentationField, FileUploadRenderer.DEFAULTCSSCLASS)).append(" type=\"file\" name=\"").append(presentationField.getName()).append("\"").toString());
      if (!presentationField.isInputEnabled()) {
        fieldHtml.append(" disabled=\"disabled\" ");
      }
      fieldHtml.append(this.getHTMLTabIndexSpec(presentationField)).append(">");
      return fieldHtml.toString();
    }
    else {
      // Any other value type fails with its class name as the message; a null value fails here
      // with a NullPointerException instead.
      throw new IllegalArgumentException(presentationFieldValue.getClass().getName());
    }
  }

}
