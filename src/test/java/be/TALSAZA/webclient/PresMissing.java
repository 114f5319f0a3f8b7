/*
 * Exists so a logon to PresMissing finds the function without a presentation.
 */
package be.TALSAZA.webclient;

/** A function without a presentation: there is no PresMissing.pres. */
public class PresMissing extends ASPLWebClientFunction {

	@Override
	public void doPresentationLogic() {
	}
}
