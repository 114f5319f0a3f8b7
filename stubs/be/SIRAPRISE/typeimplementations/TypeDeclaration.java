/* Stand-in for be.SIRAPRISE.typeimplementations.TypeDeclaration, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

/** The type of an attribute. An instance of this class names a scalar type. */
public class TypeDeclaration {

	private final NameIdentifier typeName;

	public TypeDeclaration(NameIdentifier typeName) {
		this.typeName = typeName;
	}

	public boolean isScalar() {
		return true;
	}

	public NameIdentifier getTypeNameIdentifier() {
		return typeName;
	}

}
