/*
 * Exception whose text comes from the "UnexpectedPresentationToProcessException.Text" message
 * filled with the given presentation name.
 */
package be.TALSAZA.presentationlayer;

public class UnexpectedPresentationToProcessException extends ASPLException {

   private static final long serialVersionUID = 7655431009280295968L;

   public UnexpectedPresentationToProcessException(String presentationName) {
      super(I18N.getInstance(), "UnexpectedPresentationToProcessException.Text", presentationName);
   }

}
