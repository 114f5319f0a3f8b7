/*
 * Base for localized checked exceptions: it keeps a localizer, a template id and parameters, and
 * builds the message text only when asked, for a chosen locale.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Localizer;
import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Locale;

public abstract class ASPLException extends java.lang.Exception {

	private static final long serialVersionUID = -5872571776833187540L;

	private String localeTextTemplateID;
	private Localizer localizer;
	private String[] params;

	public ASPLException(
		Localizer localizer,
		String localeTextTemplateID,
		String... params
	) {
		this.localizer = localizer;
		this.localeTextTemplateID = localeTextTemplateID;
		this.params = params;
	}

	@Override
	public String getMessage() {
		// Without an explicit locale, the JVM default locale picks the template.
		return getMessage( Locale.getDefault() );
	}

	public String getMessage(Locale userLocale) {
		return MyMessageFormat.format(
			localizer.getString(
				localeTextTemplateID,
				userLocale
			),
			params
		);
	}

}
