/* Stand-in for be.SIRAPRISE.util.ISOTimeStampFormat, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.text.SimpleDateFormat;

public final class ISOTimeStampFormat {

	private ISOTimeStampFormat() {
	}

	/** A new format each call, since SimpleDateFormat is not thread-safe. */
	public static SimpleDateFormat getISOTimeStampFormatInstance() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	}

}
