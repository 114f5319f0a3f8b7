package be.TALSAZA.presentationlayer;

/**
 * <p>
 * Thrown to ask the user to enter selection criteria in a presentation.
 * </p>
 * 
 */
public class PleaseEnterSelectionCriteriaException
	extends
	ASPLApplicationException {
	private static final long serialVersionUID = 1581038169232048623L;

	/**
	 * Constructs a new PleaseEnterSelectionCriteriaException.
	 * 
	 * @param pPresentationName
	 * The name of the Presentation.
	 */
	public PleaseEnterSelectionCriteriaException(final String pPresentationName) {
		// The presentation name is passed as the argument of the localized text, so the message
		// can name the presentation needing criteria.
		super(
			I18N.getInstance(),
			"PleaseEnterSelectionCriteriaException.Text",
			pPresentationName);
	}
}
