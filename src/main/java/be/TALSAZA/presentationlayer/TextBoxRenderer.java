/*
 * Renders string-like fields as a text input, or as escaped plain text when the field is output
 * only; both forms take their text from the field type's plain-text representation.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

/**
 * Renders an input field as a text box holding the value's plain text, and an output field as that
 * text alone.
 */
final class TextBoxRenderer extends Renderer {

	private static final String DEFAULTCSSCLASS = "inputtext";

	private static Renderer instance = new TextBoxRenderer();

	static Renderer getInstance() {
		return instance;
	}

	private TextBoxRenderer() {
	}

	private String getHTML(PresentationField presentationField, String text) {
		if (!presentationField.isInputEnabled()) {
			// An output field gets no tag, only the escaped text.
			return processEntityRefs(text);
		}
		// An input field NAME holding a<b, with no class, size or tab index set, gives <INPUT
		// class="inputtext" type="text" name="NAME" value="a&lt;b">.
		return "<INPUT" + this.getHTMLCssClassSpec(presentationField, DEFAULTCSSCLASS) + " type=\"text\"" + this.getHTMLControlNameSpec(presentationField)
				+ this.getHTMLSizeAttributeSpec(presentationField) + this.getHTMLTabIndexSpec(presentationField) + " value=\"" + processEntityRefs(text) + "\">";
	}

	@Override
	String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		return getHTML(presentationField, presentationField.getType().getEmptyNakedStringRepresentation(presentationField, locale));
	}

	@Override
	String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		return getHTML(presentationField, presentationField.getType().getNakedStringRepresentation(presentationFieldValue, userFunction, presentationField, locale));
	}
}
