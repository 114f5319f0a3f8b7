/*
 * Shared single instance that supplies the application name of the given presentation function,
 * unchanged, as an architecture field value.
 */
package be.TALSAZA.presentationlayer;

class ArchitectureValueGetterForApplicationName
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetterForApplicationName instance = new ArchitectureValueGetterForApplicationName();
	
	static ArchitectureValueGetterForApplicationName getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForApplicationName() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.getApplicationName();
	}
	
}
