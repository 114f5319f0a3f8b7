/*
 * Holds the application name and the user data of a running function; both stay null until set,
 * only code in this package can set them, and any caller can read them.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;

/**
 * The base of the on-line and the batch functions: the application a function runs in and the data
 * of its user.
 */
public abstract class PresentationFunction {

	private String applicationName;

	private UserData userData;

	public final String getApplicationName() {
		return this.applicationName;
	}

	final void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public final UserData getUserData() {
		return this.userData;
	}

	final void setUserData(UserData userData) {
		this.userData = userData;
	}

	/**
	 * The user's locale, or the architecture's default locale while no user is known.
	 */
	public final Locale getUserLocale() {
		// Before logon the architecture's default locale is used, so texts can still be localized.
		return this.userData == null ? Architecture.getDefaultLocale() : this.userData.getLocale();
	}
}
