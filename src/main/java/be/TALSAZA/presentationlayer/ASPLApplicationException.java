/*
 * Localized checked application error, built either around another exception or from an explicit
 * localizer, template id and parameters.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Localizer;

public class ASPLApplicationException extends ASPLException {

	private static final long serialVersionUID = -5310263254754854641L;

	/**
	 * The wrapped exception's message and class name become the template's two parameters.
	 */
	public ASPLApplicationException(Exception e) {
		super(
			I18N.getInstance(),
			"ASPLApplicationException.Text",
			e.getMessage(),
			e.getClass().getName()
		);
	}

	public ASPLApplicationException(
		Localizer localizer,
		String localeTextTemplateID,
		String... params
	) {
		super(localizer, localeTextTemplateID, params);
	}

}
