package be.TALSAZA.presentationlayer;

/**
 * Runtime exception for indication of errors with process details field names.
 */
final class FunctionContextDoesNotHoldThisPropertyException extends ASPLException {
  private static final long serialVersionUID = 151462834976338368L;

  /**
   * Creates the root object.
   * 
   * @param propertyName name of the missing property.
   */
  FunctionContextDoesNotHoldThisPropertyException(final String propertyName) {
    // The missing property name is the only argument passed to the localized message text.
    super(I18N.getInstance(), "FunctionContextDoesNotHoldThisPropertyException.Text", propertyName);
  }

}
