/* Stand-in for be.SIRAPRISE.util.MyReadOnlySet, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** A read-only view of a set: changes to the backing set show through, no changes can be made through the view. */
public class MyReadOnlySet<T> extends AbstractSet<T> {

	private final Set<T> set;

	public MyReadOnlySet(Set<T> set) {
		this.set = Collections.unmodifiableSet(set);
	}

	@Override
	public Iterator<T> iterator() {
		return set.iterator();
	}

	@Override
	public int size() {
		return set.size();
	}

	@Override
	public boolean contains(Object o) {
		return set.contains(o);
	}

}
