/* Stand-in for be.SIRAPRISE.typeimplementations.NonScalarTypeDeclaration, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

/** A tuple or relation type (type name e.g. TUPLE or RELATION) with the heading of its values. */
public class NonScalarTypeDeclaration extends TypeDeclaration {

	private final Heading heading;

	public NonScalarTypeDeclaration(NameIdentifier typeName, Heading heading) {
		super(typeName);
		this.heading = heading;
	}

	@Override
	public boolean isScalar() {
		return false;
	}

	public Heading getHeading() {
		return heading;
	}

}
