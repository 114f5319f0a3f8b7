/*
 * Declares the user list screen as one output list field, USERLIST, whose rows each carry a single
 * USERID column. UsersOverview builds rows under those exact keys, so both names must stay in step
 * with it.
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

public class UsersOverviewPresentation extends Presentation {
  
  private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
    return Arrays.asList(new PresentationField("USERLIST", be.TALSAZA.presentationlayer.List.class, Locale.ENGLISH, null, false, -1,
            PresentationFieldIOMode.OUT, "", "", "",
            getPresentationFieldsMap(
                new PresentationField("USERID", StringType.class, Locale.ENGLISH, "", false, -1,
                    PresentationFieldIOMode.OUT, "", "", "", null))));
  }
  
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersOverviewPresentation() throws ASPLException {
    // Registered as the initial presentation of UsersOverview; its simple class name becomes the
    // presentation name.
    super(UsersOverviewPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }
  
}
