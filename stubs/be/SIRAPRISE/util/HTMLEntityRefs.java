/* Stand-in for be.SIRAPRISE.util.HTMLEntityRefs, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import org.apache.commons.text.StringEscapeUtils;

public enum HTMLEntityRefs {

	V4_0;

	/** The text with HTML 4.0 entity and character references replaced by the characters they stand for. */
	public String fromEntityRefsToUnicodeString(String text) {
		return StringEscapeUtils.unescapeHtml4(text);
	}

}
