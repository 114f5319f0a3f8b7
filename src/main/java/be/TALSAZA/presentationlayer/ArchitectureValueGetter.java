/*
 * Base type for objects that compute an architecture field's string from a presentation function.
 */
package be.TALSAZA.presentationlayer;

abstract class ArchitectureValueGetter {
	
	ArchitectureValueGetter() {
		super();
	}

	abstract String  getValue(OnLinePresentationFunction userFunction);

}
