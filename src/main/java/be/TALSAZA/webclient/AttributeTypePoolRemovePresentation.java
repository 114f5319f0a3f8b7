/*
 * Declares the removal page: one string field, NAME, and no actions, with the page named after the
 * class's simple name. AttributeTypePoolRemove reads the name of the type to remove from this
 * field.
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

public class AttributeTypePoolRemovePresentation extends Presentation {

	/**
	 * This field name must match the literal that AttributeTypePoolRemove reads.
	 */
	private static final String NAME= "NAME" ;

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {

        return Arrays.asList(
        	new PresentationField[] {
                    new PresentationField(NAME, StringType.class, Locale.ENGLISH, "", false, -1, PresentationFieldIOMode.OUT, "", "", "", null)
                }
        );
	}
	
	private static final List<String> ACTIONS = Arrays.asList(new String[] {
	}) ;

	
    public AttributeTypePoolRemovePresentation() throws ASPLException {
    	super(AttributeTypePoolRemovePresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
    }

    
}
