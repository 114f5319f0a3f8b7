/*
 * Wraps an IOException as an ASPLException whose I18N message argument describes the wrapped
 * exception.
 */
package be.TALSAZA.presentationlayer;

import java.io.IOException;

final class MultiPartIOException extends ASPLException {
	
	private static final long serialVersionUID = -8453157260733528257L;
	
	MultiPartIOException(IOException ioe) {
		// The argument is the class name, plus ":" and the message when one exists; e.g. an
		// EOFException without a message gives only "java.io.EOFException".
		super(I18N.getInstance(), "MultiPartIOException.Text", (ioe.getClass().getName() + (ioe.getMessage() == null ? "" : (":" + ioe.getMessage()))));
	}
}
