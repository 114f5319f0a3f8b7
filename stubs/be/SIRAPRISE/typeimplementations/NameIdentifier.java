/* Stand-in for be.SIRAPRISE.typeimplementations.NameIdentifier, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

/** The name of an attribute or a type. Two identifiers are equal when their names are. */
public final class NameIdentifier {

	private final String name;

	private NameIdentifier(String name) {
		this.name = name;
	}

	public static NameIdentifier get(String name) {
		return new NameIdentifier(name);
	}

	public String getString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NameIdentifier && ((NameIdentifier) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

}
