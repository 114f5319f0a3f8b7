/*
 * Shared single instance that supplies the form encoding type reported by the given presentation
 * function, unchanged, as the architecture field value.
 */
package be.TALSAZA.presentationlayer;

final class ArchitectureValueGetterForFormEncodingType
extends ArchitectureValueGetter{
	
	private static final ArchitectureValueGetterForFormEncodingType instance = new ArchitectureValueGetterForFormEncodingType();
	
	static ArchitectureValueGetterForFormEncodingType getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForFormEncodingType() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.getFormEncodingType();
	}
	
}
