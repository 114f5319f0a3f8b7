/* Stand-in for be.SIRAPRISE.typeimplementations.Heading, written from this project's callers: only the members they call. */
package be.SIRAPRISE.typeimplementations;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The attributes of a tuple or relation type with their types, in the order given. */
public class Heading {

	private final Map<NameIdentifier, TypeDeclaration> attributes;

	public Heading(LinkedHashMap<NameIdentifier, TypeDeclaration> attributes) {
		this.attributes = Collections.unmodifiableMap(new LinkedHashMap<NameIdentifier, TypeDeclaration>(attributes));
	}

	public Set<Map.Entry<NameIdentifier, TypeDeclaration>> getEntriesWithIdentifier() {
		return attributes.entrySet();
	}

	/** The type of the named attribute, or null when the heading has no such attribute. */
	TypeDeclaration getTypeDeclaration(NameIdentifier name) {
		return attributes.get(name);
	}

}
