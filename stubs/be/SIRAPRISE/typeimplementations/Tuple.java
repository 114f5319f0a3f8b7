/* Stand-in for be.SIRAPRISE.typeimplementations.Tuple, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

/** A tuple: a heading over a buffer of attribute values. */
public class Tuple {

	private final Heading heading;

	private final TupleBuffer buffer;

	public Tuple(Heading heading, TupleBuffer buffer) {
		this.heading = heading;
		this.buffer = buffer;
	}

	public Heading getHeading() {
		return heading;
	}

	public TupleBuffer getTupleBuffer() {
		return buffer;
	}

	/** The text of a scalar attribute's value. */
	public String valueText(NameIdentifier name) {
		return (String) buffer.getValue(name);
	}

	/** The value of a tuple-valued attribute, as a Tuple with the attribute's heading. */
	public Tuple tvaValue(NameIdentifier name) {
		return new Tuple(headingOf(name), (TupleBuffer) buffer.getValue(name));
	}

	/** The value of a relation-valued attribute, as a Relation with the attribute's heading. */
	public Relation rvaValue(NameIdentifier name) {
		return new Relation(headingOf(name), (RelationBuffer) buffer.getValue(name));
	}

	private Heading headingOf(NameIdentifier name) {
		return ((NonScalarTypeDeclaration) heading.getTypeDeclaration(name)).getHeading();
	}

}
