/*
 * Shared single instance returning the constant "UTF-8" as the character set field value; the
 * presentation function argument is ignored.
 */
package be.TALSAZA.presentationlayer;

final class ArchitectureValueGetterForCharSet
extends ArchitectureValueGetter{
	
	private static ArchitectureValueGetterForCharSet instance = new ArchitectureValueGetterForCharSet();
	static final String UTF8 = "UTF-8";
	
	static ArchitectureValueGetter getInstance() {
		return instance;
	}
	
	String getValue(
			OnLinePresentationFunction userFunction) {
		return UTF8;
	}
	
}
