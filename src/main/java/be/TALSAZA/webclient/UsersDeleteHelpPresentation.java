/*
 * Help screen tied to the delete function by its HelpPresentation annotation, built with no fields
 * and no actions.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;

import java.util.Arrays;
import java.util.List;

public class UsersDeleteHelpPresentation extends Presentation {

  private static final List<PresentationField> getPresentationFieldDefs() {
    return Arrays.asList();
  }
  
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersDeleteHelpPresentation() {
    // The simple class name serves as the presentation name.
    super(UsersDeleteHelpPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }

}
