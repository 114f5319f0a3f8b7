package be.TALSAZA.presentationlayer;

/**
 * Exception thrown when a <code>java.io.IOException</code> prevents correctly reading all 'presentation field definitions' from the named <code>Presentation</code> definitions file. The detailed text describing this exception can be retrieved by means of method <code>getMessage</code>, its
 * property set by this <code>PresentationDefinitionsIOException</code>'s constructor.
 */
class PresentationDefinitionsIOException extends ASPLException {

	/**
	 * Keep unchanged while serialized instances must stay readable.
	 */
	private static final long serialVersionUID = -3516246520814250921L;

	/**
	 * Creates a new <code>PresentationDefinitionsIOException</code> instance. Instances of this class are detailing the details of the underlying exception.
	 * @param exception
	 *        the exception that prevented correctly reading all 'presentation field definitions' from the named <code>Presentation</code> definitions file.
	 */
	PresentationDefinitionsIOException(Exception exception) {
		// The detail text is the exception's class name, plus ":" and its message when the message
		// is non-null, e.g. "java.io.IOException:x", or just "java.io.IOException".
		super(I18N.getInstance(), "PresentationDefinitionsIOException.Text", new StringBuilder(exception.getClass().getName()).append(exception.getMessage() == null ? "" : new StringBuilder(":").append(exception.getMessage()).toString()).toString());
	}
}
