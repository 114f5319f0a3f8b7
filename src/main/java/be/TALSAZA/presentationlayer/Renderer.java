/*
 * The base of all renderers: subclasses supply the HTML for a field with and without a value, and
 * build their tags from the shared attribute helpers and the escaping method here.
 */
package be.TALSAZA.presentationlayer;

import org.apache.commons.text.StringEscapeUtils;

import java.util.Locale;
import java.util.Properties;

/**
 * Turns a 'presentation field' and its value into HTML. Each attribute helper gives the attribute
 * with a leading blank, or an empty string where the field has nothing to put in it.
 */
public abstract class Renderer {

	/**
	 * Escapes text so it can stand in HTML content and in a quoted attribute value.
	 */
	static String processEntityRefs(String text) {
		// escapeHtml4 turns &, <, > and " into entities, which covers the double-quoted attributes
		// built here; a null text gives null.
		return StringEscapeUtils.escapeHtml4(text);
	}

	abstract String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels);

	abstract String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels);

	/**
	 * The field's own CSS class, or the renderer's default when the field names none.
	 */
	String getHTMLCssClassSpec(PresentationField presentationField, String defaultCssClass) {
		// A field with CSS class "" and default "inputtext" gives class="inputtext"; when both are
		// empty there is no attribute at all.
		String cssClass = presentationField.getCssClass().length() > 0 ? presentationField.getCssClass() : defaultCssClass;
		return cssClass.length() > 0 ? " class=\"" + cssClass + "\"" : "";
	}

	String getHTMLControlNameSpec(PresentationField presentationField) {
		return " name=\"" + presentationField.getName() + "\"";
	}

	String getHTMLSizeAttributeSpec(PresentationField presentationField) {
		// The size text is put in exactly as written in the field definition.
		return presentationField.getSize().length() > 0 ? " size=\"" + presentationField.getSize() + "\"" : "";
	}

	/**
	 * A tab index of -1 means the field has none.
	 */
	String getHTMLTabIndexSpec(PresentationField presentationField) {
		// Tab index 0 is kept; only negative values are left out.
		return presentationField.getTabIndex() >= 0 ? " tabindex=\"" + presentationField.getTabIndex() + "\"" : "";
	}
}
