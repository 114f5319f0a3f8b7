/* Stand-in for be.SIRAPRISE.util.Transformer, written from this project's callers: only the members they call. */
package be.SIRAPRISE.util;

public interface Transformer<S, T> {

	T transform(S source);

}
