package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.HelpPresentation;
import be.TALSAZA.presentationlayer.InitialPresentation;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.StringValue;

/** Hook for the {@link UsersCreatePresentation} web-page */
@InitialPresentation(initialPresentationClass = UsersCreatePresentation.class)
@HelpPresentation(helpPresentationClass = UsersCreateHelpPresentation.class)
public class UsersCreate extends UsersFunction {

	@Override
	public void doInitialLogic() throws ASPLException {
		// Nothing is prefilled while the current presentation is UsersVoidPresentation. Otherwise
		// LANGUAGE starts as the default locale's language.
		if (!this.getPresentation().getName().equalsIgnoreCase(UsersVoid)) {
			setPresentationValue("LANGUAGE", Architecture.getDefaultLocale().getLanguage());
		}
	}

	@Override
	public void doPresentationLogic() throws ASPLException {
		if (!this.getPresentation().getName().equalsIgnoreCase(UsersVoid)) {
			// No user is created while the current presentation is UsersVoidPresentation. Roles are
			// lowercased here, matching the lowercasing in UserProperties.
			Architecture.newWaarUser(this.getApplicationName(),
									 ((StringValue) this.getPresentationValue("USERID")).getString(),
								 	 ((StringValue) this.getPresentationValue("PASSWORD")).getString(),
								 	 ((StringValue) this.getPresentationValue("LANGUAGE")).getString(),
								 	 ((StringValue) this.getPresentationValue("ROLES")).getString().toLowerCase());
		}
	}

	@Override
	public Class<? extends Presentation> getInitialPresentationClass() {
		// Only users holding the aspladmin role get the create form. Everyone else gets
		// UsersVoidPresentation.
		if (this.getUserRoles().contains(Architecture.ASPLADMINISTRATOR_ROLENAME)) {
			return UsersCreatePresentation.class;
		} else {
			return UsersVoidPresentation.class;
		}
	}

	@Override
	public String getPresentationFunctionDescription() {
		return "Define a new WAAR user" ;
	}

}
