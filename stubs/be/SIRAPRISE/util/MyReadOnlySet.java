/* Stand-in for be.SIRAPRISE.util.MyReadOnlySet, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** A read-only view of a set: changes to the backing set show through, no changes can be made through the view. */
public class MyReadOnlySet<T> extends AbstractSet<T> {

	private final Set<T> set;

	public MyReadOnlySet(Set<T> set) {
		this.set = set;
	}

	@Override
	public Iterator<T> iterator() {
		final Iterator<T> it = set.iterator();
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public T next() {
				return it.next();
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException("read-only set");
			}
		};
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
