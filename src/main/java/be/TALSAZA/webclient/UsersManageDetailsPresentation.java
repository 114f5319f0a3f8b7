/*
 * Declares the editable details screen for one user: ID, new password, language and roles as
 * inputs, with the disabled flag, password-change flag and suspicious logon history as output.
 * UsersManage fills these fields by name and reads USERID, LANGUAGE, ROLES and PASSWORD back on
 * submit, so renaming a field here breaks that exchange.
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

public class UsersManageDetailsPresentation extends Presentation {

  private static final List<PresentationField> getPresentationFieldDefs() throws ASPLException {
    // The IN fields are the ones UsersManage reads on submit; when no PASSWORD value is present it
    // updates the user in place instead of removing and recreating it.
    return Arrays.asList(
        new PresentationField("USERID", StringType.class, Locale.ENGLISH, "", true, -1,
            PresentationFieldIOMode.IN, "", "", "inputtext", null),
        new PresentationField("PASSWORD", StringType.class, Locale.ENGLISH, "", false, 20,
            PresentationFieldIOMode.IN, "", "", "inputtext", null),
        new PresentationField("LANGUAGE", UserLanguage.class, Locale.ENGLISH, "", true, 30,
            PresentationFieldIOMode.IN, "COMBOBOX", "", "", null),
        new PresentationField("ROLES", StringType.class, Locale.ENGLISH, "", false, 40,
            PresentationFieldIOMode.IN, "", "", "inputlongtext", null),
        new PresentationField("DISABLED", Logical.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "", "20", "", null),
        new PresentationField("PWCHANGEREQUIRED", Logical.class, Locale.ENGLISH, "", false, -1,
            PresentationFieldIOMode.OUT, "", "20", "", null),
        new PresentationField("PWFAILURES", be.TALSAZA.presentationlayer.List.class, Locale.ENGLISH,
            null, false, -1, PresentationFieldIOMode.OUT, "", "", "",
            getPresentationFieldsMap(
                new PresentationField("PASSWORDFAILURE", TimeStampType.class, Locale.ENGLISH, "",
                    false, -1, PresentationFieldIOMode.OUT, "", "", "", null))));
  }
  
  private static final List<String> ACTIONS = Arrays.asList();
  
  public UsersManageDetailsPresentation() throws ASPLException {
    super(UsersManageDetailsPresentation.class.getSimpleName(), getPresentationFieldDefs(), ACTIONS);
  }
  
}
