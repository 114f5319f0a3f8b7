/*
 * Declares the overview page: one output list field, ATTRIBUTETYPELIST, whose rows have a single
 * output string column, NAME, and no actions. These names must match the keys that
 * AttributeTypePoolOverview fills, and the page is named after the class's simple name.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;
import be.TALSAZA.presentationlayer.PresentationFieldIOMode;
import be.TALSAZA.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AttributeTypePoolOverviewPresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {

		// The nested field array is turned into a map by getPresentationFieldsMap and passed as
		// the column definitions of the list field.
		return Arrays.asList(
				new PresentationField[]{
						new PresentationField("ATTRIBUTETYPELIST", be.TALSAZA.presentationlayer.List.class, Locale.ENGLISH, null, false, -1, PresentationFieldIOMode.OUT, "", "", "", getPresentationFieldsMap(
								new PresentationField[]{
										new PresentationField("NAME", StringType.class, Locale.ENGLISH, "", false, -1, PresentationFieldIOMode.OUT, "", "", "", null)
								}) //end of list fields definition
								) //end newPresentationField
				} //end of list definition
				); //end of Arrays.asList
	}

	private static final List<String> ACTIONS = Arrays.asList(new String[]{}) ;

	public AttributeTypePoolOverviewPresentation() throws ASPLException {
		super(AttributeTypePoolOverviewPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
	}


}
