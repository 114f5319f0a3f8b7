/*
 * Renders a boolean field as an HTML checkbox input through one shared instance. getEmptyHTML
 * gives an unchecked box for a field without a value, and getHTML ticks the box from a
 * LogicalValue. Both disable the box when the field takes no input.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * Standard PresentationTypeRenderer for rendering a boolean value
 *
 */
final class CheckBoxRenderer extends Renderer {

    private static final String DEFAULTCSSCLASS = "inputcheckbox";

    private static Renderer instance = new CheckBoxRenderer();

    static Renderer getInstance() {
        return instance;
    }

    private CheckBoxRenderer() {
    }

    @Override
    String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
        return ("<INPUT" + this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS) + " type=\"checkbox\" name=\""
                + presentationField.getName() + "\"" + (presentationField.isInputEnabled() ? "" : " disabled=\"disabled\"")
                + this.getHTMLTabIndexSpec(presentationField) + ">");
    }

    @Override
    String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction,
            PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
        // Only LogicalValue is accepted. Any other value class ends in an IllegalArgumentException
        // naming that class, and a null value fails with a NullPointerException at that throw,
        // because getClass() is called on it.
        if (presentationFieldValue instanceof LogicalValue) {
            StringBuilder fieldHtml = new StringBuilder(80).append("<INPUT" + this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS)
                    + " type=\"checkbox\" name=\"" + presentationField.getName() + "\"");
            LogicalValue logicalValue = (LogicalValue) presentationFieldValue;
            // For a true field named "ok" this yields type="checkbox" name="ok" CHECKED, followed
            // by the tab index part and '>'.
            if (logicalValue.getValue()) {
                fieldHtml.append(" CHECKED ");
            }
            if (!presentationField.isInputEnabled()) {
                fieldHtml.append(" disabled=\"disabled\" ");
            }
            fieldHtml.append(this.getHTMLTabIndexSpec(presentationField) + ">");

            return fieldHtml.toString();
        }
        throw new IllegalArgumentException(presentationFieldValue.getClass().getName());
    }

}
