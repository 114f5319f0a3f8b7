/*
 * Screen with no fields and no actions that the delete and manage functions show, in place of the
 * select screen, to users lacking the administrator role.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;

import java.util.Arrays;
import java.util.List;

public class UsersVoidPresentation extends Presentation {

  private static final List<PresentationField> getPresentationFieldDefs() {
    return Arrays.asList();
  }
  
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersVoidPresentation() {
    super(UsersVoidPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }

}
