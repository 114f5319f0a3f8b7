/*
 * Handles the logon dialog over HTTP. A request without an Action parameter starts an IdentifyUser
 * function, pushes it on the user session's function stack and renders it. Each later request
 * routes its Action (OK, CANCEL, HELP or any other name) to the function on top of that stack. A
 * completed OK builds UserData from the presented values, stores it in the session, pops the
 * function and redirects to the return path with the session id and token appended. GET and POST
 * share this one processing path.
 */
package be.TALSAZA.presentationlayer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.LinkedList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * The <code>LogonServlet</code> class is the entry point for the ASPL web server. All logon operations are
 * based on this servlet. If the logon is succesful the user is redirected to the return path.
 */
public class LogonServlet extends HttpServlet 
{ 
  private static final long serialVersionUID = 4763962818840118976L;

  /**
   * Tells whether a return path points into this server: either a URL without scheme and host, or an http(s) URL for the host of the request.
   */
  private static boolean isLocalTarget (String target,HttpServletRequest req)
  { if (target == null)
    { return false;}
    // A string the URI parser rejects counts as not local.
    try
    { URI uri = new URI(target);
      // Without a scheme, only a path-style reference is local: "/app/home" gives true. The
      // protocol-relative form "//other.host/x" has an authority and gives false.
      if (uri.getScheme() == null)
      { return uri.getRawAuthority() == null;}
      String scheme = uri.getScheme();
      // With a scheme, only http or https to the request's server name is accepted, with host
      // names compared without regard to case. Ports are not compared.
      return (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && uri.getHost() != null && uri.getHost().equalsIgnoreCase(req.getServerName());
    }
    catch (URISyntaxException e)
    { return false;}
  }
  
  /**
   * Internal <code>process</code> sole method for handling all http requests. This
   * method is called by {@link LogonServlet#doGet(HttpServletRequest, HttpServletResponse)} and
   * {@link LogonServlet#doPost(HttpServletRequest, HttpServletResponse)}. The parameters of the httpRequest are gathered based on the HTML tag names of the input fields and bundled into
   * a {@link HashMap} :-)
   * @param req The HttpServletRequest object forwarded by the servlet container
   * @param resp The HttpServletResponse object forwarded by the servlet container
   * @throws ServletException
   */
  private void process (HttpServletRequest req,HttpServletResponse resp)
  throws ServletException
  { resp.setContentType("text/html;charset=UTF-8");
    // Every request must carry USERSESSIONID, the decimal id of a session already known to
    // Architecture. Without it, Long.parseLong receives null and throws NumberFormatException. The
    // content type is set first because the charset must be set before the response writer is
    // obtained.
    UserSession userSession = Architecture.getUserSession(Long.parseLong(req.getParameter("USERSESSIONID")));
    PresentationFunctionStack functionStack = userSession.getFunctionStack();
    String action = req.getParameter("Action");
    // No Action means the logon dialog is being opened. The function receives the "return"
    // parameter as its return path and the request's parameter map.
    if (action == null)
    { OnLinePresentationFunction userFunction = new IdentifyUser();
      // The application name is the context path minus its first character, the leading slash, so
      // "/shop" gives "shop".
      userFunction.initialize(req.getContextPath().substring(1),"",null,req.getParameter("return"),"","IdentifyUser",HTTPArchitectureServlet.getParameterValuesMap(req),new LinkedList<Part>(),this,req.getServletPath());     
      userFunction.setPresentationMessage(I18N.getString(Architecture.getDefaultLocale(),"LogonServlet.Text"));
      functionStack.addLast(userFunction);
      writeHTMLOutput(resp,userFunction);
    }
    else
    { OnLinePresentationFunction userFunction = (OnLinePresentationFunction) functionStack.getLast();
      try 
      { if (action.equalsIgnoreCase("OK"))  
        { if (userFunction.isHelpPresentationPoppedUp ())
          { userFunction.popoffPresentation();
            userFunction.setHelpPresentationPoppedUp(false);
            writeHTMLOutput(resp,userFunction);
          }
          else 
          { userFunction.fillInPresentationValuesIgnoringDefaults(HTTPArchitectureServlet.getParameterValuesMap(req),new LinkedList<Part>());       
            userFunction.doPresentationLogic();
            userFunction.endPresentationLogic();
            
            HashMap<String,PresentationValue> presentationValues = userFunction.getPresentation().getPresentationValues();

            String userDateFormat;
            // A missing DATEFORMAT or TIMEFORMAT value falls back to ISO-style patterns, for
            // example 2024-03-05 and 14:07:09.
            PresentationValue userDateFormat_v = presentationValues.get("DATEFORMAT");
            if (userDateFormat_v == null)
            { userDateFormat = "yyyy'-'MM'-'dd";}
            else 
            { userDateFormat = ((StringValue) userDateFormat_v).getString();}
            
            String userTimeFormat;
            PresentationValue userTimeFormat_v = presentationValues.get("TIMEFORMAT");
            if (userTimeFormat_v == null)
            { userTimeFormat = "HH':'mm':'ss";}
            else
            { userTimeFormat = ((StringValue) userTimeFormat_v).getString();}
            
            UserIDValue userIDValue = (UserIDValue) presentationValues.get("USERID");
            String userID;
            // The user id is lowercased, so "Alice" and "alice" reach the password check and the
            // role lookup as the same id.
            if (userIDValue != null)
            { userID = userIDValue.getUserID().toLowerCase();}
            else
            { userID = "";}
             
            // The password check runs only for a non-empty user id. An empty id proceeds straight
            // to building UserData with no check. Absent password fields are passed as empty
            // strings.
            if (userID.length() > 0)
            { StringValue userPasswordValue = (StringValue) presentationValues.get("PASSWORD");
              String userPassword;
              if (userPasswordValue != null)
              { userPassword = userPasswordValue.getString();}
              else
              { userPassword = "";} 
                        
              StringValue newPasswordValue = (StringValue) presentationValues.get("NEWPASSWORD");
              String newPassword;
              if (newPasswordValue != null)
              { newPassword = newPasswordValue.getString();}
              else
              { newPassword = "";} 
                        
              StringValue confirmNewPasswordValue = (StringValue) presentationValues.get("CONFIRMNEWPASSWORD");
              String confirmNewPassword;
              if (confirmNewPasswordValue != null)
              { confirmNewPassword = confirmNewPasswordValue.getString();}
              else
              { confirmNewPassword = "";} 
                        
              // If this raises an ASPLException, the catch below shows its message on the same
              // logon page, and the function stays on the stack.
              Architecture.checkPassword(userFunction.getApplicationName(),userID,userPassword,newPassword,confirmNewPassword);
            }
                        
            // The LANGUAGE value is passed as given and may be null. Roles are looked up for the
            // application name and the lowercased id.
            UserData userData = new UserData(userID,userDateFormat,userTimeFormat,(StringValue) presentationValues.get("LANGUAGE"),
                                             userSession,Architecture.getUserRoles(userFunction.getApplicationName(),userID));
            userSession.setUserData(userData);

            // Any return path that isLocalTarget rejects, including a missing one, is replaced by
            // the context path.
            String backto        = userFunction.getReturnPath();   
            if (!isLocalTarget(backto,req))
            { backto = req.getContextPath();}
            String backparms     = userFunction.getQueryString();
            // The session id and token are always appended after any existing query. For example,
            // query "a=1", id 7 and token t give "a=1&USERSESSIONID=7&USERSESSIONTOKEN=t". A null
            // query gives just "USERSESSIONID=7&USERSESSIONTOKEN=t".
            if (backparms == null)
            { backparms = new StringBuilder("USERSESSIONID=").append(userSession.getSessionID()).append("&USERSESSIONTOKEN=").
                              append(userSession.getSessionVerificationToken()).toString();
            }
            else
            { backparms += new StringBuilder("&USERSESSIONID=").append(userSession.getSessionID()).append("&USERSESSIONTOKEN=").
                                             append(userSession.getSessionVerificationToken()).toString();}

            // The logon function is removed only after the user data is set. If any step above
            // throws an ASPLException, it remains on the stack for the next submit.
            functionStack.removeLast();
            String redirectURL = resp.encodeRedirectURL(new StringBuilder(String.valueOf(backto)).append('?').append(backparms).toString());
            try 
            { resp.sendRedirect(redirectURL);}
            catch (IOException e) 
            { throw new ServletException(e.getMessage());}
          }
        }
        else if (action.equalsIgnoreCase("CANCEL")) 
        { if (userFunction.isHelpPresentationPoppedUp ())
          { userFunction.popoffPresentation();
            userFunction.setHelpPresentationPoppedUp(false);
            writeHTMLOutput(resp,userFunction);
          }
          else 
          { Architecture.dropUserSession(userSession.getSessionID());
            String redirectURL = resp.encodeRedirectURL(req.getContextPath());
            try 
            { resp.sendRedirect(redirectURL);}
            catch (IOException e) 
            { log(e.getMessage(),e);
              req.getSession().invalidate();
              Architecture.dropUserSession(userSession.getSessionID());
              throw new ServletException(e.getMessage());
            }
          }
        }
        else if (action.equalsIgnoreCase("HELP")) 
        { if (!(userFunction.isHelpPresentationPoppedUp ()))
          { HelpPresentation helpPresentationAnnotation = userFunction.getClass().getAnnotation(HelpPresentation.class);
            if (helpPresentationAnnotation != null)
            { userFunction.popupPresentation(helpPresentationAnnotation.helpPresentationClass());}
            else
            { userFunction.popupPresentation(new StringBuilder(userFunction.getClass().getSimpleName()).append("Help").toString());}
            userFunction.setHelpPresentationPoppedUp(true);
          }
          writeHTMLOutput(resp,userFunction);
        }
        else
        { userFunction.fillInPresentationValuesIgnoringDefaults(HTTPArchitectureServlet.getParameterValuesMap(req),new LinkedList<Part>());
          userFunction.doActionLogic(action);
          writeHTMLOutput(resp,userFunction);
        }
      }
      catch (ASPLException e)
      { userFunction.setPresentationMessage(e);
        writeHTMLOutput(resp,userFunction);
      }
    }
  }
  
  /**
   * Writes the page of the function's present presentation.
   */
  private static void writeHTMLOutput (HttpServletResponse resp,OnLinePresentationFunction userFunction)
  throws ServletException
  { try 
    { resp.getWriter().write(userFunction.getHTMLOutput());}
    catch (IOException e) 
    { throw new ServletException(e.getMessage());}
  }
  
  /**
   * This <code>doGet</code> method handles all HttpServletRequests with method GET
   */
  @Override
  public void doGet (HttpServletRequest req,HttpServletResponse resp)
  throws ServletException
  { process(req,resp);}
  
  /**
   * This <code>doPost</code> method handles all HttpServletRequests with method POST.
   */
  @Override
  public void doPost(HttpServletRequest req,HttpServletResponse resp)
  throws ServletException
  { process(req,resp);}
}
