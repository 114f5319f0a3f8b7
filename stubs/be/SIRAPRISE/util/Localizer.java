/* Stand-in for be.SIRAPRISE.util.Localizer, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.Locale;

public interface Localizer {

	String getString(String key, Locale locale);

}
