/*
 * Shared single instance that asks the presentation function for its next row style class name
 * with argument 2; the sibling getters differ only there.
 */
package be.TALSAZA.presentationlayer;

class ArchitectureValueGetterForNextRowStyleClassName2
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetter instance = new ArchitectureValueGetterForNextRowStyleClassName2();
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForNextRowStyleClassName2() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.getNextRowStyleClassName(2);
	}
	
}
