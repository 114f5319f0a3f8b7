/* Stand-in for be.SIRAPRISE.typeimplementations.RelationBuffer, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tuples of one relation, without their heading, in the order given. */
public class RelationBuffer {

	private final List<TupleBuffer> tuples;

	public RelationBuffer(List<TupleBuffer> tuples) {
		this.tuples = Collections.unmodifiableList(new ArrayList<TupleBuffer>(tuples));
	}

	List<TupleBuffer> getTuples() {
		return tuples;
	}

}
