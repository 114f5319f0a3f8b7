/* Stand-in for be.SIRAPRISE.util.ISOTimeFormat, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.text.SimpleDateFormat;

public final class ISOTimeFormat {

	private ISOTimeFormat() {
	}

	/** A new format each call, since SimpleDateFormat is not thread-safe. */
	public static SimpleDateFormat getISOTimeFormatInstance() {
		return new SimpleDateFormat("HH:mm:ss");
	}

}
