/*
 * Public checked exception with no message, cause or extra state.
 */
package be.TALSAZA.presentationlayer;

public final class NotFoundException extends Exception {
	
	private static final long serialVersionUID = -1746704901465230743L;
	
}
