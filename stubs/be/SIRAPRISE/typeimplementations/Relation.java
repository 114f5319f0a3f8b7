/* Stand-in for be.SIRAPRISE.typeimplementations.Relation, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

import java.util.Iterator;

/** A relation: a heading over a buffer of tuples. Iterating yields one Tuple per tuple buffer. */
public class Relation implements Iterable<Tuple> {

	private final Heading heading;

	private final RelationBuffer body;

	public Relation(Heading heading, RelationBuffer body) {
		this.heading = heading;
		this.body = body;
	}

	public Heading getHeading() {
		return heading;
	}

	@Override
	public Iterator<Tuple> iterator() {
		final Iterator<TupleBuffer> it = body.getTuples().iterator();
		return new Iterator<Tuple>() {
			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public Tuple next() {
				return new Tuple(heading, it.next());
			}
		};
	}

}
