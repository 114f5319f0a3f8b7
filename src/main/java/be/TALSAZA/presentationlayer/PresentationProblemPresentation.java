/*
 * Defines a presentation named after its own class, with two optional output string fields,
 * EXCEPTIONCLASS and EXCEPTIONMESSAGE, and no actions.
 */
package be.TALSAZA.presentationlayer;

import java.util.Arrays;
import java.util.Locale;

/**
 * Shown instead of a presentation that could not be set: the class and the message of the
 * exception that prevented it.
 */
public class PresentationProblemPresentation extends Presentation {

	/**
	 * Static so that it can be called inside the super call; java.util.List is spelled out because
	 * List in this package is a presentation type.
	 */
	private static final java.util.List<PresentationField> getPresentationFieldDefs() throws ASPLException {
		// Neither field has a default, so the English locale passed is never used to encode
		// anything; both have no tab index and the default style, size and CSS class.
		return Arrays.asList(
				new PresentationField("EXCEPTIONCLASS", StringType.class, Locale.ENGLISH, "", false, -1, PresentationFieldIOMode.OUT, "", "", "", null),
				new PresentationField("EXCEPTIONMESSAGE", StringType.class, Locale.ENGLISH, "", false, -1, PresentationFieldIOMode.OUT, "", "", "", null));
	}

	private static final java.util.List<String> ACTIONS = Arrays.asList();

	public PresentationProblemPresentation() throws ASPLException {
		super(PresentationProblemPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
	}
}
