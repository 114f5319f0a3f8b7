/*
 * Backs the colour overview page by clearing its COLOURS output on start, on resume and on each
 * presentation step. The page's CHANNEL and CHANNELVALUE inputs are not read here.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.InitialPresentation;
import be.TALSAZA.presentationlayer.OnLinePresentationFunctionCharacteristics;

/** Hook for the {@link ColourOverviewPresentation} web-page */
@InitialPresentation(initialPresentationClass = ColourOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false, descriptionLocalizationKey = "")
public class ColourOverview extends ASPLWebClientFunction {

	@Override
	public void doInitialLogic() throws ASPLException{
		doPresentationLogic();
	}

	/**
	 * Resets the COLOURS field to no value.
	 * 
	 * @throws ASPLException
	 */
	@Override
	public void doPresentationLogic() throws ASPLException{
		// The cast selects the String overload of setPresentationValue for the null value.
		setPresentationValue("COLOURS", (String) null);
	}

	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

	@Override
	public String getPresentationFunctionDescription() {
		return "View Colours" ;
	}

}
