/*
 * The logon-style function that shows IdentifyUserPresentation first and
 * IdentifyUserHelpPresentation on HELP. It has no presentation logic of its own and uses I18N for
 * its texts.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Localizer;

/**
 * Presentation function which invokes an {@link IdentifyUserPresentation} as the initial {@link Presentation}.
 * 
 *  On {@link IdentifyUserPresentation}, a user can identify, set his password, and configure his default date and time format, and visualization language.
 */
@InitialPresentation(initialPresentationClass=be.TALSAZA.presentationlayer.IdentifyUserPresentation.class)
@HelpPresentation(helpPresentationClass=be.TALSAZA.presentationlayer.IdentifyUserHelpPresentation.class)
class IdentifyUser extends OnLinePresentationFunction
{

	@Override
	public String getPresentationFunctionDescription() 
	{
		// The description is localized with the architecture's default locale, not with the locale
		// of the current user.
		return I18N.getString(Architecture.getDefaultLocale(), "IdentifyUser.Text");
	}

	@Override
	public void doPresentationLogic() 
	{
		// Presentation Logic: do nothing

	}

	@Override
	protected Localizer getApplicationLocalizer() 
	{
		return I18N.getInstance();
	}
	
}
