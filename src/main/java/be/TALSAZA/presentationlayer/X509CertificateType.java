/*
 * Presents X.509 certificate values only as a file upload. Every rendering style name resolves to
 * the file upload renderer, and the value has no plain string form. Building a value from a
 * boolean, int or long is refused with UnsupportedOperationException.
 */
package be.TALSAZA.presentationlayer;

import java.util.Locale;

/** Presentation type for X.509 certificates, presented as a file upload. 
*/
public class X509CertificateType extends AbstractBlobType {
	
	@Override
	public final Renderer getDefaultPresentationRenderingStyle() {
		return FileUploadRenderer.getInstance();
	}

	/** A X509CertificateType cannot be turned into a string
	 */
	@Override
	public final String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField,Locale locale) {
		return "";
	}

	@Override
	public final Renderer getPresentationRenderingStyle(String renderingStyleName) {
		// The requested style name is ignored.
		return getDefaultPresentationRenderingStyle();
	}

	@Override
	public final PresentationValue getWaarValue(boolean b, Locale locale) {
		throw new UnsupportedOperationException() ;
	}

	@Override
	public final PresentationValue getWaarValue(int i, Locale locale) {
		throw new UnsupportedOperationException() ;
	}

	@Override
	public final PresentationValue getWaarValue(long l, Locale locale) {
		throw new UnsupportedOperationException() ;
	}


}
