/* Stand-in for be.SIRAPRISE.util.SuffixFilter, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that end with the suffix. */
public class SuffixFilter implements FilenameFilter {

	private final String suffix;

	public SuffixFilter(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(suffix);
	}

}
