/*
 * Declares the read-only confirmation screen for deleting a user: the user ID, language, the
 * disabled and password-change flags, and a nested list of suspicious logon timestamps. Field
 * names must match the keys UsersDelete sets, since values are stored and read by these names.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Logical;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationField;
import be.TALSAZA.presentationlayer.PresentationFieldIOMode;
import be.TALSAZA.presentationlayer.StringType;
import be.TALSAZA.presentationlayer.TimeStampType;
import be.TALSAZA.presentationlayer.UserLanguage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UsersDeleteConfirmPresentation extends Presentation {

  /**
   * Every field uses OUT mode; PWFAILURES nests a single PASSWORDFAILURE column that each appended
   * row fills.
   */
  private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
    return Arrays.asList(
        new PresentationField("USERID", StringType.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "", "", "", null),
        new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "COMBOBOX", "", "", null),
        new PresentationField("DISABLED", Logical.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "", "", "", null),
        new PresentationField("PWCHANGEREQUIRED", Logical.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "", "", "", null),
        new PresentationField("PWFAILURES", be.TALSAZA.presentationlayer.List.class, Locale.ENGLISH,
            null, false, -1, PresentationFieldIOMode.OUT, "", "", "",
            getPresentationFieldsMap(
                new PresentationField("PASSWORDFAILURE", TimeStampType.class, Locale.ENGLISH, "",
                    false, -1, PresentationFieldIOMode.OUT, "", "", "", null))));
  }
  
  /**
   * An empty list, so the superclass receives no actions for this screen.
   */
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersDeleteConfirmPresentation() throws ASPLException {
    // The simple class name becomes the presentation name, the string UsersDelete matches in upper
    // case when dispatching the submitted screen.
    super(UsersDeleteConfirmPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }
  
}
