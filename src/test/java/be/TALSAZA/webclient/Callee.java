/*
 * Test function that Caller either invokes or transfers to. Its initial logic copies into its own
 * page the value Caller stored in the session context before handing over. Each cancel appends its
 * class name to a static list, which Caller's cancel also appends to and FrameworkFunctionsTest
 * clears and checks.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.PresentationValue;

import java.util.ArrayList;
import java.util.List;

/** Shows the ORIGIN its caller saved in the session context. */
public class Callee extends ASPLWebClientFunction {

	/** The functions cancelled, Callee and Caller, in the order their cancel logic ran. */
	static final List<String> cancelled = new ArrayList<>();

	/**
	 * The simple class name lets a test tell a cancel of Callee from one of Caller in the shared
	 * list.
	 */
	@Override
	public void doCancel() {
		cancelled.add(getClass().getSimpleName());
	}

	@Override
	public void doInitialLogic() throws ASPLException {
		// The cast needs a PresentationValue under ORIGIN. Caller's initial logic saves a
		// DateValue there before it invokes or transfers.
		setPresentationValue("ORIGIN", (PresentationValue) getFromSessionContext("ORIGIN"));
	}

	@Override
	public void doPresentationLogic() {
	}
}
