/*
 * Looks up the presentation layer's texts by key and locale, through static helpers for code in
 * this package and through the Localizer method of the shared instance that exceptions are given.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Localizer;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The localizer of the presentation layer's own texts, kept in I18N.properties beside this class
 * (I18N_xx.properties for another language). A language without its own file falls back to the
 * English texts.
 */
public final class I18N implements Localizer {

	private static final String BUNDLENAME = "be.TALSAZA.presentationlayer.I18N";

	private static final I18N instance = new I18N();

	/**
	 * With no fallback locale, the JVM's default locale never enters the lookup: for fr_BE the
	 * candidates are I18N_fr_BE, I18N_fr and then I18N, whatever the machine's own setting.
	 */
	private static final ResourceBundle.Control control = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);

	static I18N getInstance() {
		return instance;
	}

	static String getString(Locale locale, String key) {
		// A key that no candidate bundle holds throws MissingResourceException.
		return ResourceBundle.getBundle(BUNDLENAME, locale, control).getString(key);
	}

	static String getString(String key) {
		return getString(Architecture.getDefaultLocale(), key);
	}

	private I18N() {
	}

	@Override
	public String getString(String key, Locale locale) {
		// The same lookup, taking its arguments in the Localizer interface's order.
		return getString(locale, key);
	}
}
