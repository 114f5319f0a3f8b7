/*
 * Declares the colour page: two string input fields, CHANNEL and CHANNELVALUE, styled inputtext,
 * and one output field, COLOURS, of type ColourGrid, with no actions. ColourOverview clears
 * COLOURS on each step, and the page is named after the class's simple name.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.ColourGrid;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;
import be.TALSAZA.presentationlayer.PresentationFieldIOMode;
import be.TALSAZA.presentationlayer.StringType;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ColourOverviewPresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {

        // Arrays.asList gives a fixed-size list over this array, with the fields in the order
        // written.
        return Arrays.asList(
        	new PresentationField[] {
                    new PresentationField("CHANNEL", StringType.class, Locale.ENGLISH, "", true, 10, PresentationFieldIOMode.IN, "", "", "inputtext", null),
                    new PresentationField("CHANNELVALUE", StringType.class, Locale.ENGLISH, "", true, 20, PresentationFieldIOMode.IN, "", "", "inputtext", null),
                    new PresentationField("COLOURS", ColourGrid.class, Locale.ENGLISH, "", false, -1, PresentationFieldIOMode.OUT, "", "", "", null)
                }
        );
	}
	
	private static final List<String> ACTIONS = Arrays.asList(new String[] {
	}) ;

	
    public ColourOverviewPresentation() throws ASPLException {
    	super(ColourOverviewPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
    }

    
}
