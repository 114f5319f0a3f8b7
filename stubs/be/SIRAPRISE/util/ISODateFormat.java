/* Stand-in for be.SIRAPRISE.util.ISODateFormat, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.text.SimpleDateFormat;

public final class ISODateFormat {

	private ISODateFormat() {
	}

	/** A new format each call, since SimpleDateFormat is not thread-safe. */
	public static SimpleDateFormat getISODateFormatInstance() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}

}
