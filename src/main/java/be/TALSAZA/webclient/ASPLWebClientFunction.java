package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.OnLinePresentationFunction;
import be.SIRAPRISE.util.Localizer;

public abstract class ASPLWebClientFunction extends OnLinePresentationFunction {

	/**
	 * Callers receive null from this method and must not use the result.
	 */
	@Override
	protected final Localizer getApplicationLocalizer() {
		//Localizing non-presentationlayer messages attached to this function is not supported.
		return null;
	}
}
