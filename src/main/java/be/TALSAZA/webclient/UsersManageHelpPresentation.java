/*
 * Help screen tied to the manage function by its HelpPresentation annotation; it declares no
 * fields and no actions.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;

import java.util.Arrays;
import java.util.List;

public class UsersManageHelpPresentation extends Presentation {

  private static final List<PresentationField> getPresentationFieldDefs() {
    return Arrays.asList();
  }
  
  private static final List<String> ACTIONS = Arrays.asList();

  public UsersManageHelpPresentation() {
    // Uses the simple class name as the presentation name.
    super(UsersManageHelpPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }

}
