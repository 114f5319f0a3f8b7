/*
 * Plain checked exception with no message, cause or state of its own.
 */
package be.TALSAZA.presentationlayer;

class MaximumInvalidPasswordsExceededException extends Exception {
	private static final long serialVersionUID = 2224570863461459289L;
}
