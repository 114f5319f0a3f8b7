/* Stand-in for be.SIRAPRISE.util.PrefixFilter, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that start with the prefix. */
public class PrefixFilter implements FilenameFilter {

	private final String prefix;

	public PrefixFilter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith(prefix);
	}

}
