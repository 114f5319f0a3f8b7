/*
 * A help presentation with no fields and no actions, shown for IdentifyUser; the user can only
 * dismiss it.
 */
package be.TALSAZA.presentationlayer;

import java.util.Arrays;

public class IdentifyUserHelpPresentation extends Presentation
{
	private static final java.util.List<PresentationField> getPresentationFieldDefs()
	{
		return Arrays.asList
			   	(
			   			//	No fields.
			   	);
	}

	private static final java.util.List<String> ACTIONS
		= Arrays.asList
			(
				);
		
	public IdentifyUserHelpPresentation()
	{
		super
		(IdentifyUserHelpPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
	}

}
