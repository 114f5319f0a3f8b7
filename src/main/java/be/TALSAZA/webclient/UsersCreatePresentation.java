/*
 * Declares the user-creation page: input fields USERID, PASSWORD, LANGUAGE and ROLES, with no
 * actions. UsersCreate reads all four by these names as StringValue and passes them to
 * Architecture.newWaarUser, lowercasing ROLES first. LANGUAGE uses the UserLanguage type and is
 * prefilled with the default locale's language.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;
import be.TALSAZA.presentationlayer.PresentationFieldIOMode;
import be.TALSAZA.presentationlayer.StringType;
import be.TALSAZA.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UsersCreatePresentation extends Presentation {

	private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {

        // These field names must match the literals that UsersCreate reads.
        return Arrays.asList(
        	new PresentationField[] {
		           	new PresentationField("USERID", StringType.class, Locale.ENGLISH, "", true, 10, PresentationFieldIOMode.IN, "", "", "inputtext", null),
         			new PresentationField("PASSWORD", StringType.class, Locale.ENGLISH, "", true, 20, PresentationFieldIOMode.IN, "", "", "inputtext", null),
         			new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, "", true, 30, PresentationFieldIOMode.IN, "COMBOBOX", "20", "", null),
         			new PresentationField("ROLES", StringType.class, Locale.ENGLISH, "", true, 40, PresentationFieldIOMode.IN, "", "", "inputlongtext", null)
                }
        );
	}
	
	private static final List<String> ACTIONS = Arrays.asList(new String[] {
	}) ;

	
    public UsersCreatePresentation() throws ASPLException {
    	super(UsersCreatePresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
    }

    
}
