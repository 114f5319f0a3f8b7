/*
 * Declares the help page for UsersCreate; it has no fields and no actions and takes its name from
 * the class's simple name.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;

import java.util.Arrays;
import java.util.List;

public class UsersCreateHelpPresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs()  {
        return Arrays.asList(
        	new PresentationField[] {
        	});
	}
	
	private static final List<String> ACTIONS = Arrays.asList(new String[] {
			}) ;

	
    /**
     * Unlike the other pages, neither this constructor nor its field builder declares
     * ASPLException.
     */
    public UsersCreateHelpPresentation() {
    	super(UsersCreateHelpPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
    }

}
