/*
 * Carries the number of bytes read and the expected part size, both as decimal strings, into the
 * localized message under the key IncompletePartsException.Text.
 */
package be.TALSAZA.presentationlayer;

final class IncompletePartException extends ASPLException 
{ 
  private static final long serialVersionUID = 2453766757133700522L;

  IncompletePartException (int bytesRead, long partSize) 
  { super(I18N.getInstance(),"IncompletePartsException.Text",Long.toString(bytesRead),Long.toString(partSize)); }
}
