/*
 * Shared single instance that supplies the message of the presentation currently held by the given
 * presentation function.
 */
package be.TALSAZA.presentationlayer;

class ArchitectureValueGetterForMessage
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetter instance = new ArchitectureValueGetterForMessage();
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForMessage() {
		super();
	}

	String getValue(OnLinePresentationFunction userFunction) {
		return userFunction.getPresentation().getMessage();
	}
	
}
