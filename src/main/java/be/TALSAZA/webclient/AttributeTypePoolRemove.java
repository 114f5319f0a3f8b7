/*
 * Removes one attribute type from the shared pool, named by the NAME value of its page. Start does
 * nothing, and the removal happens on the presentation step.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.InitialPresentation;
import be.TALSAZA.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.TALSAZA.presentationlayer.StringValue;

/** Hook for the {@link AttributeTypePoolRemovePresentation} web-page */
@InitialPresentation(initialPresentationClass = AttributeTypePoolRemovePresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = true, descriptionLocalizationKey = "")
public class AttributeTypePoolRemove extends ASPLWebClientFunction {

	/** do nothing */
	@Override
	public void doInitialLogic() {
		
	}

	/** Removes the named attribute type from the pool */
	@Override
	public void doPresentationLogic() {
		// NAME must hold a StringValue, or the cast throws ClassCastException.
		Architecture.getAttributeTypePool().remove(((StringValue) getPresentationValue("NAME")).getString()) ;
	}

	@Override
	public String getPresentationFunctionDescription() {
		return "Remove an AttributeType from its Pool" ;
	}

}
