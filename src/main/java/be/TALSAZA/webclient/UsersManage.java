/*
 * Lets an administrator pick a user of the current application, view its properties, and change
 * its language, roles or password. processSelectedUser loads the stored properties into the
 * details screen. Submitting that screen either recreates the user when a password was entered or
 * updates language and roles in place. The leave flag turns true only after that update returns,
 * ending the function.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.HelpPresentation;
import be.TALSAZA.presentationlayer.ListValue;
import be.TALSAZA.presentationlayer.LogicalValue;
import be.TALSAZA.presentationlayer.Presentation;
import be.TALSAZA.presentationlayer.PresentationValue;
import be.TALSAZA.presentationlayer.StringValue;
import be.TALSAZA.presentationlayer.TimeStampValue;
import be.TALSAZA.presentationlayer.UserProperties;
import be.SIRAPRISE.util.MyString;

import java.util.HashMap;
import java.util.Iterator;

@HelpPresentation(helpPresentationClass = UsersManageHelpPresentation.class)
public class UsersManage extends UsersFunction {

  /**
   * Stays false when the select screen is submitted, so the function continues on to the details
   * screen.
   */
  private boolean leave = false;
  
  private void processSelectedUser() throws ASPLException {
    PresentationValue userIdValue = getPresentationValue("USERID");
    final UserProperties userProperties =
        Architecture.getUserProperties(getApplicationName(), ((StringValue) userIdValue).getString().trim());
    setPresentation(new UsersManageDetailsPresentation());
    setPresentationValue("USERID", userIdValue);
    setPresentationValue("DISABLED", new LogicalValue(userProperties.isDisabled()));
    setPresentationValue("PWCHANGEREQUIRED", new LogicalValue(userProperties.isPasswordToBeChangedAtNextLogon()));
    setPresentationValue("LANGUAGE", userProperties.getLanguage());
    // Roles are shown lowercased as one CSV string, the same form the submit step sends back after
    // trimming and lowercasing.
    setPresentationValue("ROLES", new StringValue(MyString.asCSV(userProperties.getRoles()).toLowerCase()));
    ListValue pwFailuresValue = new ListValue("PWFAILURES");
    // Each suspicious logon time becomes one PASSWORDFAILURE row; an empty history gives an empty
    // list.
    final Iterator<Long> suspiciousLogonAttemptTimesIterator = userProperties.getSuspiciousLogonAttemptTimes().iterator();
    while (suspiciousLogonAttemptTimesIterator.hasNext()) {
      final HashMap<String, PresentationValue> failureValues = new HashMap<>();
      failureValues.put("PASSWORDFAILURE", new TimeStampValue(suspiciousLogonAttemptTimesIterator.next()));
      pwFailuresValue.append(failureValues);
    }
    setPresentationValue("PWFAILURES", pwFailuresValue);
    saveInFunctionContext("USERPROPERTIES", userProperties);
  }
  
  @Override
  public void doInitialLogic() throws ASPLException {
    // A USERID already present on the select screen skips straight to the details screen.
    if (getPresentation().getName().equalsIgnoreCase(UsersSelect)
        && (null != getPresentationValue("USERID"))) {
      processSelectedUser();
    }
  }
  
  @Override
  public void doPresentationLogic() throws ASPLException {
    switch (getPresentation().getName().toUpperCase()) {
      case "USERSSELECTPRESENTATION":
        processSelectedUser();
        break;
      case "USERSMANAGEDETAILSPRESENTATION": 
        // The ID is read from the details screen itself, where USERID is an input field, so an
        // edited ID is the one that gets removed, recreated or updated.
        final String userID = ((StringValue) getPresentationValue("USERID")).getString().trim();
        final String language = ((StringValue) getPresentationValue("LANGUAGE")).getString();
        // Trimmed and lowercased to match the form in which the screen displayed the roles.
        final String rolesCSV = ((StringValue) getPresentationValue("ROLES")).getString().trim().toLowerCase();
        // A new password means the user is recreated from scratch
        if (getPresentationValue("PASSWORD") != null) {
          Architecture.removeWaarUser(getApplicationName(), userID);
          Architecture.newWaarUser(getApplicationName(), 
              userID,
              ((StringValue) getPresentationValue("PASSWORD")).getString(),
              language,
              rolesCSV);
        } else {
          // Without a password the user keeps its credentials, and only language and roles are
          // passed on.
          Architecture.checkAndSetLanguagePlusRoles(getApplicationName(), userID, language, rolesCSV);
        }
        leave = true;
        break;
    }
  }
  
  @Override
  public Class<? extends Presentation> getInitialPresentationClass() {
    // Only holders of the administrator role reach the select screen; everyone else gets a
    // presentation with no fields.
    if (getUserRoles().contains(Architecture.ASPLADMINISTRATOR_ROLENAME)) {
      return UsersSelectPresentation.class;
    } else {
      return UsersVoidPresentation.class;
    }
  }
  
  @Override
  public String getPresentationFunctionDescription() {
    return "View a WAAR User's Details";
  }
  
  @Override
  public boolean leaveFunctionOnExit() {
    return leave;
  }
  
}
