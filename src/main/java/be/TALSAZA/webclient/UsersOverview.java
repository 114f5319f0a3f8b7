/*
 * Lists each user ID of the current application on a single output screen. doPresentationLogic
 * rebuilds the list from the shared user map on every call. Both initial and resume logic delegate
 * to it, so the list is current on entry and on return to the function.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.HelpPresentation;
import be.TALSAZA.presentationlayer.InitialPresentation;
import be.TALSAZA.presentationlayer.ListValue;
import be.TALSAZA.presentationlayer.PresentationValue;
import be.TALSAZA.presentationlayer.StringValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@InitialPresentation(initialPresentationClass = UsersOverviewPresentation.class)
@HelpPresentation(helpPresentationClass = UsersOverviewHelpPresentation.class)
public class UsersOverview extends UsersFunction {

  @Override
  public void doInitialLogic() throws ASPLException {
    doPresentationLogic();
  }
  
  @Override
  public void doPresentationLogic() throws ASPLException {
    // Rows follow the key set's iteration order; an application with no users yields an empty
    // list.
    ListValue userListValue = new ListValue("USERLIST");
    Set<String> userIDs = Architecture.getAsplUsers(getApplicationName()).keySet();
    // The key set is a live view of the shared user map; iterate under its lock
    synchronized (userIDs) {
      final Iterator<String> iterator = userIDs.iterator();
      while (iterator.hasNext()) {
        HashMap<String, PresentationValue> userEntry = new HashMap<>();
        userEntry.put("USERID", new StringValue(iterator.next()));
        userListValue.append(userEntry);
      }
    }
    // A new ListValue is built on every call, so rows from an earlier build are not appended to.
    setPresentationValue("USERLIST", userListValue);
  }

  @Override
  public void doResumeLogic() throws ASPLException {
    doPresentationLogic();
  }
  
  @Override
  public String getPresentationFunctionDescription() {
    return "View the WAAR user list";
  }
  
}
