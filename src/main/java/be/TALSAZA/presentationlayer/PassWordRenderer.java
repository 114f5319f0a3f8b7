/*
 * Renders a password field as an HTML password input when the field accepts input, and otherwise
 * as asterisks; one shared instance serves every caller.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;
import java.util.Properties;

final class PassWordRenderer extends Renderer {
	/**
	 * Created once when the class loads; the private constructor leaves getInstance returning only
	 * this instance.
	 */
	private static Renderer instance = new PassWordRenderer();
	static Renderer getInstance() { return instance; }

	private PassWordRenderer() {
	}
	private static final String DEFAULTCSSCLASS = "inputpassword";
	@Override
	String getEmptyHTML(final PresentationField pPresentationField,final Locale pUserLocale, final Properties pPresentationLocaleLabels) {
		// A field that takes no input gets an empty string, so nothing is drawn.
		return pPresentationField.isInputEnabled() ?
				  "<INPUT"+ this.getHTMLCssClassSpec(pPresentationField, DEFAULTCSSCLASS)
				+ " type=\"password\"" + this.getHTMLControlNameSpec(pPresentationField) + this.getHTMLSizeAttributeSpec(pPresentationField)
			    + this.getHTMLTabIndexSpec(pPresentationField)
				+ " value=\"\""
				+ ">"
				:
					"";
	}
	private static final String asterisks = "********";
	@Override
	String getHTML(final PresentationValue pPresentationFieldValue,final OnLinePresentationFunction userFunction, final PresentationField pPresentationField,final Locale pUserLocale, final Properties pPresentationLocaleLabels) {
		String stringValue = processEntityRefs(pPresentationFieldValue.toASPLString(userFunction.getUserData()));
		// Read-only fields show one asterisk per character, capped at eight: a 12-character value
		// shows eight and a 3-character value shows three, and the value itself is not output.
		return pPresentationField.isInputEnabled() ?
				  "<INPUT"+ this.getHTMLCssClassSpec(pPresentationField, DEFAULTCSSCLASS)
			      + " type=\"password\"" + this.getHTMLControlNameSpec(pPresentationField) + this.getHTMLSizeAttributeSpec(pPresentationField)
			      + this.getHTMLTabIndexSpec(pPresentationField)
			      + " value="
				  + "\""
				  + stringValue
				  + "\""
				  + ">"
				  :
				  asterisks.substring(0,Math.min(asterisks.length(), stringValue.length()));
	}
}
