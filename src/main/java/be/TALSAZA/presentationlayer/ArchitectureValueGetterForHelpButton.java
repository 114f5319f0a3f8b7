/*
 * Held in one shared instance; the emitted button submits the form with Action set to Help and
 * carries tabindex 30003, which fixes its place in the page's tab order.
 */
package be.TALSAZA.presentationlayer;

/**
 * Returns an HTML "submit" input element, or an empty string if
 * the {@link OnLinePresentationFunction} has no help presentation.
 * 
 * 
 */
class ArchitectureValueGetterForHelpButton
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetter instance = new ArchitectureValueGetterForHelpButton();
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForHelpButton() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.hasHelpPresentation()?
				"<input type=\"submit\" name=\"Action\" value=\"Help\" tabindex=\"30003\"></input>":
				"";
	}
	
}
