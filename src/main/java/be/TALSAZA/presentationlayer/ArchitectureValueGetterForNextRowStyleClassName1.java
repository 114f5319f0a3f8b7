/*
 * Shared single instance that asks the presentation function for its next row style class name
 * with argument 1; the sibling getters differ only there.
 */
package be.TALSAZA.presentationlayer;

class ArchitectureValueGetterForNextRowStyleClassName1
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetter instance = new ArchitectureValueGetterForNextRowStyleClassName1();
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForNextRowStyleClassName1() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.getNextRowStyleClassName(1);
	}
	
}
