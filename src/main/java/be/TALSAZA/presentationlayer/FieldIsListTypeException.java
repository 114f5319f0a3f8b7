package be.TALSAZA.presentationlayer;

/**
 * This exception is used to "return" a message to the user indicating that he
 * wants to navigate into a collection of input data i.e. a presentation field
 * that takes the table type (bloodpressure1_Table[3]).
 */
final class FieldIsListTypeException extends Exception {

  private static final long serialVersionUID = -1768677149573590331L;

  private String            argsText;

  /**
   * Crates the root object.
   * 
   * @param argsText text description
   */
  FieldIsListTypeException(final String argsText) {
    // Stored as given, null included, and returned unchanged by getArgsText. Being checked,
    // callers must catch or declare it.
    this.argsText = argsText;
  }

  /**
   * Retrieves exception description.
   * 
   * @return the exception description
   */
  final String getArgsText() {
    return this.argsText;
  }

}
