/* Stand-in for be.SIRAPRISE.util.ConjunctFileNameFilterSet, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that every one of the filters accepts. */
public class ConjunctFileNameFilterSet implements FilenameFilter {

	private final FilenameFilter[] filters;

	public ConjunctFileNameFilterSet(FilenameFilter[] filters) {
		this.filters = filters.clone();
	}

	@Override
	public boolean accept(File dir, String name) {
		for (FilenameFilter filter : filters) {
			if (!filter.accept(dir, name)) {
				return false;
			}
		}
		return true;
	}

}
