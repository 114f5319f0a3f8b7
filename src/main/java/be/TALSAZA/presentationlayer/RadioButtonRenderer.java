/*
 * Renders a numbered enumeration field as a group of radio buttons that share the field's name,
 * checking the one whose number equals the value.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * Renders a {@link NumberedEnumerationType} field as one radio button per label, with the values
 * 1 to n in label order.
 */
final class RadioButtonRenderer extends Renderer {

	private static final String DEFAULTCSSCLASS = "inputradio";

	private static Renderer instance = new RadioButtonRenderer();

	static Renderer getInstance() {
		return instance;
	}

	private RadioButtonRenderer() {
	}

	/**
	 * checkedValue 0 checks no button.
	 */
	private String getHTML(PresentationField presentationField, int checkedValue) {
		StringBuilder fieldHtml = new StringBuilder();
		String[] labels = ((NumberedEnumerationType) presentationField.getType()).getLabels();
		// Buttons are numbered from 1, so label i - 1 goes with value i; a type with no labels
		// gives an empty string.
		for (int i = 1; i <= labels.length; i++) {
			// Only the first button carries the tab index, and an output field's buttons are all
			// disabled. With labels Yes and No and value 2, the second button is checked.
			fieldHtml.append("<INPUT").append(this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS)).append(" type=\"radio\"").append(this.getHTMLControlNameSpec(presentationField))
					.append(" value=\"").append(i).append("\"").append(i == checkedValue ? " checked=\"checked\"" : "")
					.append(presentationField.isInputEnabled() ? "" : " disabled=\"disabled\"").append(i == 1 ? this.getHTMLTabIndexSpec(presentationField) : "").append(">")
					.append(processEntityRefs(labels[i - 1]));
		}
		return fieldHtml.toString();
	}

	@Override
	String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		// 0 matches no button number, so an empty field shows every button unchecked.
		return getHTML(presentationField, 0);
	}

	@Override
	String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		// The value must be a NumberedEnumerationValue; a number outside 1 to n checks nothing.
		return getHTML(presentationField, ((NumberedEnumerationValue) presentationFieldValue).getIntegerValue());
	}
}
