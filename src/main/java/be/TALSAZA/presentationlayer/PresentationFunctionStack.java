/*
 * Keeps a session's functions in a linked list whose head is the bottom, and writes the stack's
 * state as the classes of those functions.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.BracketParser;

import java.util.LinkedList;

/**
 * The functions of a user session, the one the user works in last; the functions below it are
 * suspended or left when it ends.
 */
class PresentationFunctionStack extends LinkedList<PresentationFunction> {

	private static final long serialVersionUID = 3962154017340870514L;

	/**
	 * Each function, bottom first, as FUNCTION(class name).
	 */
	String encodeState() {
		StringBuilder builder = new StringBuilder();
		for (PresentationFunction presentationFunction : this) {
			// Only the class name is written, passed through BracketParser.meta first; the groups
			// follow each other without a separator, and an empty stack gives an empty string.
			builder.append("FUNCTION(").append(BracketParser.meta(presentationFunction.getClass().getName())).append(")");
		}
		return builder.toString();
	}
}
