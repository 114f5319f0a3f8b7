/*
 * Deletes a user of the current application in two steps: an administrator picks a user ID, then
 * sees that user's properties read-only and confirms. processSelectedUser loads the properties and
 * swaps in the confirmation presentation, and doPresentationLogic dispatches on the name of the
 * presentation just submitted. The user ID is kept in the function context between the two steps.
 * The leave flag tells the framework to exit once removal has returned.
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

import java.util.HashMap;
import java.util.Iterator;

@HelpPresentation(helpPresentationClass = UsersDeleteHelpPresentation.class)
public class UsersDelete extends UsersFunction {

  /**
   * Set only after removeWaarUser returns, so a removal that throws keeps the user inside the
   * function.
   */
  private boolean leave = false;
  
  /**
   * The cast assumes USERID holds a StringValue; the trimmed ID is used for the lookup while the
   * untrimmed value is echoed back and saved.
   */
  private void processSelectedUser() throws ASPLException {
    PresentationValue userIdValue = getPresentationValue("USERID");
    final String userID = ((StringValue) userIdValue).getString().trim();
    final UserProperties userProperties =
        Architecture.getUserProperties(getApplicationName(), userID);
    setPresentation(new UsersDeleteConfirmPresentation());
    setPresentationValue("USERID", userIdValue);
    setPresentationValue("DISABLED", new LogicalValue(userProperties.isDisabled()));
    setPresentationValue("PWCHANGEREQUIRED",
        new LogicalValue(userProperties.isPasswordToBeChangedAtNextLogon()));
    setPresentationValue("LANGUAGE", userProperties.getLanguage());
    ListValue pwFailuresValue = new ListValue("PWFAILURES");
    // Each recorded suspicious logon time becomes one row holding a single PASSWORDFAILURE
    // timestamp, so three recorded times give three rows and none give an empty list.
    final Iterator<Long> suspiciousLogonAttemptTimesIterator = userProperties.getSuspiciousLogonAttemptTimes().iterator();
    while (suspiciousLogonAttemptTimesIterator.hasNext()) {
      final HashMap<String, PresentationValue> failureValues = new HashMap<>();
      failureValues.put("PASSWORDFAILURE", new TimeStampValue(suspiciousLogonAttemptTimesIterator.next()));
      pwFailuresValue.append(failureValues);
    }
    setPresentationValue("PWFAILURES", pwFailuresValue);
    // The confirmation screen shows USERID as output only, so the confirm step reads the ID from
    // here rather than from submitted fields.
    saveInFunctionContext("USERID", userIdValue);
  }
  
  @Override
  public void doInitialLogic() throws ASPLException {
    // A caller that prefilled USERID skips the selection screen and goes straight to confirmation.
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
      case "USERSDELETECONFIRMPRESENTATION":
        // A mandatory read, because the confirm step depends on the ID saved by
        // processSelectedUser.
        final String userID = ((StringValue) getFromFunctionContextMandatory("USERID")).getString().trim();
        Architecture.removeWaarUser(getApplicationName(), userID);
        leave = true;
    }
  }
  
  @Override
  public Class<? extends Presentation> getInitialPresentationClass() {
    if (getUserRoles().contains(Architecture.ASPLADMINISTRATOR_ROLENAME)) {
      return UsersSelectPresentation.class;
    } else {
      return UsersVoidPresentation.class;
    }
  }
  
  @Override
  public String getPresentationFunctionDescription() {
    return "Delete a WAAR User ID";
  }
  
  @Override
  public boolean leaveFunctionOnExit() {
    return leave;
  }
  
}
