/*
 * Declares the one-field screen where an administrator enters the user ID to delete or manage.
 * Both functions match its simple class name to dispatch the submit, then read USERID from it and
 * trim it before the lookup.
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

public class UsersSelectPresentation extends Presentation {

  private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
    return Arrays.asList(
        new PresentationField("USERID", StringType.class, Locale.ENGLISH, "", true, -1,
            PresentationFieldIOMode.IN, "", "", "inputtext", null));
  }
  
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersSelectPresentation() throws ASPLException {
    // The name must equal the UsersSelect constant, which is compared case-insensitively.
    super(UsersSelectPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }
  
}
