/*
 * Test function that drives calls to Callee. Its initial logic sets a memorized value and stores a
 * DateValue under ORIGIN for Callee to read. When MODE is present, it then runs the same action
 * logic a button would. On resume it reports which function it came back from, and its cancel
 * shares Callee's list.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.DateValue;
import be.TALSAZA.presentationlayer.NotFoundException;

import java.util.Date;
import java.util.HashMap;

/** Transfers to or invokes Callee as its MODE or the action says, and shows whom it came back from. */
public class Caller extends ASPLWebClientFunction {

	@Override
	public void doInitialLogic() throws ASPLException {
		// The tests expect this value back as a cookie named Caller, scoped to the function's
		// path.
		setMemorizeData("remembered");
		// Date(0) is the epoch, so Callee's page always shows the same fixed date and the tests
		// can match it.
		saveInSessionContext("ORIGIN", new DateValue(new Date(0)));
		// MODE arrives in the URL query. Without it, the function just shows its page and waits
		// for an action.
		if (getPresentationValue("MODE") != null) {
			doActionLogic(getPresentationValue("MODE").toString());
		}
	}

	@Override
	public void doActionLogic(String pActionCode) {
		// The comparison ignores case, so both MODE=transfer and the Transfer button match. Every
		// other code, Invoke included, takes the invoke branch.
		if (pActionCode.equalsIgnoreCase("transfer")) {
			transferTo(new Callee(), new HashMap<>());
		} else {
			// Invoking keeps this function suspended below Callee; it is resumed through
			// doResumeLogic when Callee returns.
			invoke(new Callee(), new HashMap<>());
		}
	}

	@Override
	public void doResumeLogic() throws ASPLException {
		try {
			// A NotFoundException means the function context has no __WRETURNFROM entry, which is
			// the case when Main resumes this function. When the entry exists, it names the
			// function returned from, giving text such as back from Callee.
			setPresentationValue("RESULT", "back from " + getFromFunctionContext("__WRETURNFROM"));
		} catch (NotFoundException e) {
			setPresentationValue("RESULT", "resumed");
		}
	}

	@Override
	public void doPresentationLogic() {
	}

	@Override
	public void doCancel() {
		Callee.cancelled.add(getClass().getSimpleName());
	}
}
