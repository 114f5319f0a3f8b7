/* Stand-in for be.SIRAPRISE.util.BracketParser, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

public final class BracketParser {

	private static final char ESCAPE = '\\';

	private BracketParser() {
	}

	/** The text with a backslash put before each '(', ')' and backslash, so it can stand inside NAME(...). */
	public static String meta(String text) {
		StringBuilder builder = new StringBuilder(text.length() + 8);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(' || c == ')' || c == ESCAPE) {
				builder.append(ESCAPE);
			}
			builder.append(c);
		}
		return builder.toString();
	}

}
