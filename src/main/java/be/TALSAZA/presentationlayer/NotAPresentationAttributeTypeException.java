/*
 * Plain checked exception, created either bare or wrapping another Exception as its cause.
 */
package be.TALSAZA.presentationlayer;

class NotAPresentationAttributeTypeException extends Exception {
	private static final long serialVersionUID = -1428512478340831984L;
	
	NotAPresentationAttributeTypeException() {
		super();
	}
	
	NotAPresentationAttributeTypeException(Exception e) {
		super(e);
	}
}
