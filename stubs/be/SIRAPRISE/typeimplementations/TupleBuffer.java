/* Stand-in for be.SIRAPRISE.typeimplementations.TupleBuffer, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

import java.util.HashMap;
import java.util.Map;

/**
 * The attribute values of one tuple, without their heading: a String for a scalar attribute,
 * a TupleBuffer for a tuple-valued one and a RelationBuffer for a relation-valued one.
 */
public class TupleBuffer {

	private final Map<NameIdentifier, Object> values;

	public TupleBuffer(Map<NameIdentifier, Object> values) {
		this.values = new HashMap<NameIdentifier, Object>(values);
	}

	Object getValue(NameIdentifier name) {
		return values.get(name);
	}

}
