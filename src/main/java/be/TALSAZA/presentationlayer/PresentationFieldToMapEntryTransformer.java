/*
 * Maps each presentation field to an entry keyed by its name, so that a sequence of fields can be
 * turned into a map by name; one stateless instance is shared.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Transformer;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Turns a 'presentation field' into a map entry keyed by its name.
 */
final class PresentationFieldToMapEntryTransformer implements Transformer<PresentationField, Map.Entry<String, PresentationField>> {

	private static final PresentationFieldToMapEntryTransformer instance = new PresentationFieldToMapEntryTransformer();

	static PresentationFieldToMapEntryTransformer getInstance() {
		return instance;
	}

	private PresentationFieldToMapEntryTransformer() {
	}

	@Override
	public Map.Entry<String, PresentationField> transform(PresentationField presentationField) {
		// The entry holds the field itself, and its setValue throws UnsupportedOperationException.
		return new AbstractMap.SimpleImmutableEntry<>(presentationField.getName(), presentationField);
	}
}
