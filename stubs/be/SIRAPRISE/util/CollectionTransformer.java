/* Stand-in for be.SIRAPRISE.util.CollectionTransformer, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Applies one Transformer to every element of a collection. */
public class CollectionTransformer<S, T, TR extends Transformer<S, T>> {

	private final TR transformer;

	public CollectionTransformer(TR transformer) {
		this.transformer = transformer;
	}

	/** The transformed elements, in the collection's iteration order. */
	public List<T> transformToList(Collection<? extends S> collection) {
		List<T> result = new ArrayList<T>(collection.size());
		for (S source : collection) {
			result.add(transformer.transform(source));
		}
		return result;
	}

}
