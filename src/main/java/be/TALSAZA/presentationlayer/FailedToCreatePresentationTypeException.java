package be.TALSAZA.presentationlayer;

/**
 * Runtime exception occurrence in case the creation of a new presentation type
 * triggers and unexpected exception.
 */
class FailedToCreatePresentationTypeException extends ASPLException {

  /**
   * The Text resource receives, in order, the type name, the cause message and the cause class
   * name; e must not be null.
   */
  private static final long serialVersionUID = 4083803788245186110L;

  /**
   * Creator of this instance.
   * 
   * @param e        exception leading to this ASPL exception.
   * @param typeName name of the presentation type that could not be created.
   */
  FailedToCreatePresentationTypeException(final Exception e, final String typeName) {
    super(I18N.getInstance(), "FailedToCreatePresentationTypeException.Text", typeName, e.getMessage(),
        e.getClass().getName());
  }

}
