/*
 * A checked exception, carrying no message, that a resource lookup throws when the resource cannot
 * be found.
 */
package be.TALSAZA.presentationlayer;

/**
 * Signals that a resource was found neither beside the given class nor at the classpath root.
 */
final class ResourceNotFoundException extends Exception {

	private static final long serialVersionUID = 6301207443510271937L;

}
