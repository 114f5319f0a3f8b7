/*
 * Renders enumeration-typed fields as HTML SELECT lists through one shared instance. Two kinds of
 * type are handled: a TextsEnumerationType supplies a map from option values to labels, and a
 * NumberedEnumerationType supplies an array of labels numbered from 1. A field that takes no input
 * gets an empty string when it has no value and only a display text otherwise. A field of any
 * other type raises IllegalArgumentException, except an empty field that takes no input.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Standard PresentationTypeRenderer for rendering a Enumerationtype value
 *
 */
final class ComboBoxRenderer extends Renderer {

    private static final String DEFAULTCSSCLASS = "";

    private static Renderer instance = new ComboBoxRenderer();

    static Renderer getInstance() {
        return instance;
    }

    private ComboBoxRenderer() {
    }

    @Override
    String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
        // A field that takes no input renders nothing when it has no value, and its type is not
        // checked in that case.
        if (presentationField.isInputEnabled()) {
            PresentationType<?> presentationFieldType = presentationField.getType();
            if (presentationFieldType instanceof TextsEnumerationType) {
                Map<String, String> valuesAndLabels = ((TextsEnumerationType) presentationFieldType).getValuesAndLabels();

                String htmlFieldValue = ("<SELECT" + this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS) + " NAME=\""
                        + presentationField.getName() + "\">");
                // Options follow the map's entry-set order. None is marked selected, so the
                // browser shows the first one.
                for (Map.Entry<String, String> me : valuesAndLabels.entrySet()) {
                    htmlFieldValue += "<OPTION VALUE=\"" + me.getKey() + "\">" + me.getValue() + "</OPTION>";
                }
                htmlFieldValue += "</SELECT>";
                return htmlFieldValue;
            } else if (presentationFieldType instanceof NumberedEnumerationType) {
                String[] labels = ((NumberedEnumerationType) presentationFieldType).getLabels();

                String htmlFieldValue = ("<SELECT" + this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS) + " NAME=\""
                        + presentationField.getName() + "\">");
                // Option values are 1-based positions, so labels {"Low","High"} give VALUE="1" for
                // Low and VALUE="2" for High.
                int i = 1;
                for (String label : labels) {
                    htmlFieldValue += "<OPTION VALUE=\"" + i++ + "\">" + label + "</OPTION>";
                }
                htmlFieldValue += "</SELECT>";
                return htmlFieldValue;
            } else {
                throw new IllegalArgumentException(presentationField.getName() + " not of type Enumeration");
            }
        }
        return "";
    }

    @Override
    String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction,
            PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
        // Both kinds of type compare their option entries against this string form of the value,
        // made with the user's data.
        String stringValue = presentationFieldValue.toASPLString(userFunction.getUserData());

        PresentationType<?> presentationFieldType = presentationField.getType();
        if (presentationField.isInputEnabled()) {
            if (presentationFieldType instanceof TextsEnumerationType) {
                Map<String, String> valuesAndLabels = ((TextsEnumerationType) presentationFieldType).getValuesAndLabels();

                String htmlFieldValue = ("<SELECT" + this.getHTMLControlNameSpec(presentationField)
                        + this.getHTMLTabIndexSpec(presentationField) + ">");
                String optionValue;
                for (Map.Entry<String, String> me : valuesAndLabels.entrySet()) {
                    optionValue = me.getKey();
                    // An option is selected when its key equals the value's string exactly, so at
                    // most one option matches, because map keys are distinct.
                    htmlFieldValue += "<OPTION VALUE=\"" + optionValue + "\"" + (optionValue.equals(stringValue) ? " selected=\"selected\"" : "")
                            + ">" + me.getValue() + "</OPTION>";
                }
                htmlFieldValue += "</SELECT>";
                return htmlFieldValue;
            } else if (presentationFieldType instanceof NumberedEnumerationType) {
                String[] labels = ((NumberedEnumerationType) presentationFieldType).getLabels();

                // Unlike the texts branch, this SELECT gets no tab index.
                String htmlFieldValue = ("<SELECT" + this.getHTMLControlNameSpec(presentationField) + ">");
                int i = 1;
                for (String label : labels) {
                    // The label, not the option number, is compared with the value's string: with
                    // labels {"Low","High"}, a value reading "High" selects option 2.
                    htmlFieldValue += "<OPTION VALUE=\"" + i++ + "\"" + (label.equals(stringValue) ? " selected=\"selected\"" : "") + ">" + label
                            + "</OPTION>";
                }
                htmlFieldValue += "</SELECT>";
                return htmlFieldValue;
            } else {
                throw new IllegalArgumentException(presentationField.getName() + " not of type Enumeration");
            }
        } else {
            if (presentationFieldType instanceof TextsEnumerationType) {
                // Shows the label for the stored key. A key missing from the map makes Map.get
                // return null, and that null is returned as is.
                return ((TextsEnumerationType) presentationFieldType).getValuesAndLabels().get(stringValue);
            } else if (presentationFieldType instanceof NumberedEnumerationType) {
                // A numbered enumeration shows the value's own string without looking up a label.
                return stringValue;
            } else {
                throw new IllegalArgumentException(presentationField.getName() + " not of type Enumeration");
            }

        }
    }

}
