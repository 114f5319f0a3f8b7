package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.PresentationValue;

/** Shows the ORIGIN its caller saved in the session context. */
public class Callee extends ASPLWebClientFunction {

	@Override
	public void doInitialLogic() throws ASPLException {
		setPresentationValue("ORIGIN", (PresentationValue) getFromSessionContext("ORIGIN"));
	}

	@Override
	public void doPresentationLogic() {
	}
}
