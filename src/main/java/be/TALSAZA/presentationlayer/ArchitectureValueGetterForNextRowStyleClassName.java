/*
 * Shared single instance that asks the presentation function for its next row style class name
 * with argument 0; the numbered sibling getters differ only there.
 */
package be.TALSAZA.presentationlayer;

class ArchitectureValueGetterForNextRowStyleClassName
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetter instance = new ArchitectureValueGetterForNextRowStyleClassName();
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	private ArchitectureValueGetterForNextRowStyleClassName() {
		super();
	}

	String getValue(
			OnLinePresentationFunction userFunction) {
		return userFunction.getNextRowStyleClassName(0);
	}
	
}
