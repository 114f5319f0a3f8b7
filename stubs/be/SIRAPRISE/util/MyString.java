/* Stand-in for be.SIRAPRISE.util.MyString, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MyString {

	private MyString() {
	}

	/** The elements' toString joined by "," with no blanks added. */
	public static String asCSV(Collection<?> collection) {
		StringBuilder builder = new StringBuilder();
		for (Object element : collection) {
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(element);
		}
		return builder.toString();
	}

	/** The pieces of text between separators, trimmed, leaving out empty ones. */
	public static List<String> getNames(String text, char separator) {
		List<String> names = new ArrayList<String>();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String name = text.substring(start, end).trim();
			if (!name.isEmpty()) {
				names.add(name);
			}
			start = end + 1;
		}
		return names;
	}

}
