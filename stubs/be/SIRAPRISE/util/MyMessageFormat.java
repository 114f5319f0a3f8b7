/* Stand-in for be.SIRAPRISE.util.MyMessageFormat, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.text.MessageFormat;

public final class MyMessageFormat {

	private MyMessageFormat() {
	}

	public static String format(String pattern, String... params) {
		return MessageFormat.format(pattern, (Object[]) params);
	}

}
