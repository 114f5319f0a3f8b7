/*
 * A base servlet that turns each GET or POST into a step of a stacked dialog of presentation
 * functions kept in a user session. process resolves the application and function names from the
 * request paths. It finds or creates the UserSession and checks its token. It then either starts
 * or resumes a function through processInitOrResume, or applies a user action to the top of the
 * session's function stack through processAction. The top function's HTML is written back, or the
 * browser is redirected. processReturn pops finished functions and redirects to the one below.
 * init copies an optional per-application properties file into servlet context init parameters,
 * which injectProperties later maps onto Properties objects.
 */
package be.TALSAZA.presentationlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

public abstract class HTTPArchitectureServlet extends HttpServlet
{

	/**
	 * Suffix used when the subclass has no WebServlet annotation or no pattern of the form "*.x".
	 */
	private static final String defaultURLSuffixFromAnnotation = ".wfn";
	
	/**
	 * Set once in init from Architecture.getInstance(); process uses it to create new user
	 * sessions.
	 */
	private Architecture architecture;
	
	/**
	 * Builds the query parameter that carries the session across a redirect: a non-negative ID
	 * gives, for example, "USERSESSIONID=42", while a negative ID sends the whole encoded state
	 * instead.
	 */
	private static String getUserSessionRequestParameter(UserSession userSession)
	{
		if ( userSession.getSessionID() >= 0 )
		{
			return "USERSESSIONID=" + userSession.getSessionID();
		}
		else
		{
			return "USERSESSIONSTATE=" + userSession.encodeState();
		}
	}
	
	/**
	 * Keeps only the first value of each parameter, so "a=1&a=2" yields a→"1", and names whose
	 * value array is empty are left out.
	 */
	static Map<String, String> getParameterValuesMap(HttpServletRequest req)
	{
		Map<String, String> m = new HashMap<String, String>();
		for ( Map.Entry<String, String[]> entry : req.getParameterMap().entrySet() )
		{
			if ( entry.getValue().length > 0 )
			{
				m.put(entry.getKey(), entry.getValue()[0]);
			}
		}
		return m;
	}
	
	/**
	 * Only fills a gap: an existing value is never overwritten, and a null value is never stored.
	 */
	protected static void injectProperty(Properties applicationPropertiesObject, String propertyName, String propertyValue)
	 {
    	if ( (applicationPropertiesObject.getProperty(propertyName) == null) && (propertyValue != null) )
		{
			applicationPropertiesObject.setProperty(propertyName, propertyValue);
		 }		
	 }
	 
	 /**
	  * Scans every context init parameter and, for each Properties object whose runtime class name
	  * plus a dot prefixes the parameter name, stores the rest of the name as a property. For
	  * example, for class name "p.Cfg", the parameter "p.Cfg.timeout" becomes property "timeout".
	  * As in injectProperty, a property that is already set keeps its value.
	  */
	 protected void injectProperties(Properties ... applicationPropertiesObject)
	 {
		 ServletContext context = getServletContext();
		 Enumeration<String> contextInitParameterNames = context.getInitParameterNames();
		 while ( contextInitParameterNames.hasMoreElements() )
		 {
			 String contextInitParameterName = contextInitParameterNames.nextElement();
			 for ( int i = 0; i < applicationPropertiesObject.length; i++ )
			 {
				 String propertiesObjectClassName = applicationPropertiesObject[i].getClass().getName();
				 if ( contextInitParameterName.length() > propertiesObjectClassName.length() )
				 {
					 if ( contextInitParameterName.startsWith(propertiesObjectClassName+'.') )
					 {
						 String propertyName = contextInitParameterName.substring(propertiesObjectClassName.length()+1);
						 if ( applicationPropertiesObject[i].getProperty(propertyName) == null )
						 {
							 applicationPropertiesObject[i].setProperty(propertyName, context.getInitParameter(contextInitParameterName));
						 }
					 }
				 }
			 }
		 }
	 }
	 
	 	/**
	 	 * Returns the part after the asterisk of the first "*." URL pattern, so "*.do" gives
	 	 * ".do". Otherwise it returns the default suffix.
	 	 */
	 	private String computeURLSuffixFromAnnotation()
	 	{
	 		@SuppressWarnings("deprecation")
			WebServlet webServlet = this.getClass().getAnnotation(WebServlet.class);
	 		if ( webServlet == null )
	 		{
	 			return defaultURLSuffixFromAnnotation;
	 		}
	 		else
	 		{
	 			String[] urlPatterns = webServlet.urlPatterns();
	 			if ( (urlPatterns == null) ||  (urlPatterns.length < 1) )
	 			{
	 				return defaultURLSuffixFromAnnotation;
	 			}
	 			else
	 			{
		 			for ( int i = 0; i < urlPatterns.length; i++ )
		 			{
		 				String urlPattern = urlPatterns[i];
		 				if ( urlPattern.startsWith("*.") )
		 				{
		 					return urlPattern.substring(1);
		 				}
		 			}
	 			}
	 			return defaultURLSuffixFromAnnotation;
	 		}
	 			
	 	}
	 	
	 /**
	  * Reads multipart parts only when the concrete class carries MultipartConfig, because the
	  * servlet API refuses getParts on servlets without a multipart configuration. Other servlets
	  * get an empty list.
	  */
	 private Collection<Part> getParts(HttpServletRequest req) throws ServletException
	 {
		try 
		{
			return this.getClass().getAnnotation(MultipartConfig.class) == null ?
		   	   new LinkedList<Part>() : req.getParts();
		} 
		catch (IOException e) 
		{
			throw new ServletException(e);
		}
	 }
	 
	 /**
	  * Lazily filled cache for getURLSuffixFromAnnotation. Two first calls at once may both
	  * compute it, but they store the same value.
	  */
	 private String urlSuffixFromAnnotation;

	 private String getURLSuffixFromAnnotation()
	 {
		if ( urlSuffixFromAnnotation == null )
		{
			urlSuffixFromAnnotation = computeURLSuffixFromAnnotation();
		}
		return urlSuffixFromAnnotation;
	 }
	 
	private final void process(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	{
		resp.setContentType("text/html;charset=UTF-8");
        resp.setCharacterEncoding("UTF-8");
        
        /*
         * Only set the request encoding when the client did not specify one.
         */
        if ( req.getCharacterEncoding() == null )
        {
        	try 
        	{
				req.setCharacterEncoding("UTF-8");
			} 
        	catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace(System.err);
			}
		}
       
		// The context path without its leading slash, for example "/shop" gives "shop", used to
		// build the Logon and root redirect URLs.
		String applicationName = req.getContextPath().substring(1);
		
        /*
         * Strip the servlet's URL suffix from the servlet path to obtain the function name.
         */
		String functionName = req.getServletPath().substring(1);
		// For example, servlet path "/Orders.wfn" with suffix ".wfn" gives function name "Orders";
		// a path without the suffix is used unchanged.
		String urlSuffix = getURLSuffixFromAnnotation();
		if ( functionName.endsWith(urlSuffix) )
		{
			functionName = functionName.substring(0, functionName.length() - urlSuffix.length());
		}
		
		OnLinePresentationFunction userFunction;
		
		String userSessionIDText = req.getParameter("USERSESSIONID");
		String sessionToken = req.getParameter("USERSESSIONTOKEN");
		UserSession userSession;
		if ( userSessionIDText == null )
		{
			/*
			 * No USERSESSIONID is present: start a new user session.
			 */
			userSession = architecture.newUserSession(req.getParameter("USERSESSIONSTATE"));
		}
		else
		{
			// An existing session must also present USERSESSIONTOKEN matching its verification
			// token; a mismatch drops the session so that ID cannot be reused.
			long userSessionID = Long.parseLong(userSessionIDText);
			userSession = Architecture.getUserSession(userSessionID);
			if ( userSession == null )
			{
				/*
				 * The referenced user session no longer exists.
				 */
				log("User Session no longer active : " + req.getRequestURL());
				req.getSession().invalidate();
				throw new ServletException("User Session no longer active.");
			}
			else
			{
				if ( Long.parseLong(sessionToken) != userSession.getSessionVerificationToken() )
				{
					log("Session token verification failed : " + req.getRequestURL());
					req.getSession().invalidate();
					Architecture.dropUserSession(userSession.getSessionID());
					throw new ServletException("Session token verification failed.");
				}
			}
		}
		
		// From here on, the session exists, so any IOException or RuntimeException invalidates the
		// HTTP session and drops the user session before being rethrown wrapped.
		try
		{
			UserData userData = userSession.getUserdata();
			if ( userData == null ) 
			{
				/*
				 * There exists no userdata object for this user session.
				 * Redirect the browser to the context's Logon function, passing this
				 * request's URL so that the user can be sent back here after logging on.
				 */
				resp.sendRedirect(resp.encodeRedirectURL("/" + applicationName + "/Logon?" + getUserSessionRequestParameter(userSession) + "&return=" + req.getRequestURL()));
			}
			else
			{
				/*
		         * If we get this far, we have a user session and a valid userdata object.
		         */
				if (  req.getParameter("Action") == null ) 
				{
					/*
					 * No action requested: start a new function or resume a suspended one.
					 */
					userFunction = processInitOrResume(req, applicationName, functionName, userSession, userData);
				}
				else
				{
					/*
					 * Process the action requested by the user.
					 */
					userFunction = processAction(req, resp, userSession, req.getParameter("Action"));		
				}
					
				// A null function means no function remains on the stack, for example after LOGOFF
				// or after cancelling the last function, so the user session is dropped and the
				// browser goes to the application root.
				if ( userFunction != null )
				{
					String memorizeData = userFunction.getMemorizeData();
					if ( memorizeData != null )
						{
							// The cookie is named after the function class and scoped to this
							// context and servlet path, so only requests to this same URL send it
							// back.
							Cookie cookie = new Cookie(userFunction.getClass().getSimpleName(), memorizeData);
							cookie.setPath(req.getContextPath() + req.getServletPath());
							resp.addCookie(cookie);
						}
					resp.getWriter().write(userFunction.getHTMLOutput());
				}
				else
				{
					Architecture.dropUserSession(userSession.getSessionID());
					resp.sendRedirect(resp.encodeRedirectURL("/" + applicationName));
				}
			}
		}
		catch (IOException e) 
		{
			log(e.getMessage(), e);
			req.getSession().invalidate();
			Architecture.dropUserSession(userSession.getSessionID());
			throw new ServletException(e);
		}
		catch (RuntimeException e) 
		{
			log(e.getMessage(), e);
			req.getSession().invalidate();
			Architecture.dropUserSession(userSession.getSessionID());
			throw new ServletException(e);
		}
	}
	
	/**
	 * Applies one user action to the function on top of the session's stack and returns the
	 * function whose HTML should be shown, or null when the stack has been emptied. An
	 * ASPLException raised by function logic is logged and attached as the message of the function
	 * held at that moment, which is then returned so the page shows the error.
	 */
	private final OnLinePresentationFunction processAction(HttpServletRequest req, HttpServletResponse resp, UserSession userSession, String action) throws ServletException
	{
		PresentationFunctionStack functionStack = userSession.getFunctionStack();
		OnLinePresentationFunction userFunction = (OnLinePresentationFunction) functionStack.getLast();
		try
		{
			// The action name is matched case-insensitively; names other than LOGOFF, CANCEL,
			// HELP, MAIN and OK go to the function's own doActionLogic.
			switch ( action.toUpperCase() )
			{
				case "LOGOFF":
					/*
					 * Cancel the functions on the stack, from the top down, until the stack is empty.
					 */
					functionStack.removeLast();
					// Every function is cancelled, the top one first, and the loop only ends once
					// userFunction is null, so LOGOFF always returns null.
					do
					{
						userFunction.doCancel();
						if ( functionStack.size() > 0 )
						{
							userFunction = (OnLinePresentationFunction) functionStack.removeLast();
						}
						else
						{
							userFunction = null;
						}
					}
					while ( userFunction != null );
					return userFunction;
				
				case "CANCEL":
					if  ( userFunction.isHelpPresentationPoppedUp() ) 
					/*
					 * User function's popup help page may be dismissed at the user's 
					 * request
					 */
					{
						userFunction.popoffPresentation();
						userFunction.setHelpPresentationPoppedUp(false);
						return userFunction;
					}
					else 
					{
						/*
						 * The topmost function's cancel logic is executed
						 */
						userFunction.doCancel();
						userFunction = processReturn(req, resp, userSession, functionStack);
						return userFunction;
					}
					
				// A repeated HELP while help is shown changes nothing. Without the annotation the
				// help presentation is named by convention, for example "IdentifyUser" gives
				// "IdentifyUserHelp".
				case "HELP":
					if ( !userFunction.isHelpPresentationPoppedUp() )
					{
						HelpPresentation helpPresentationAnnotation = userFunction.getClass().getAnnotation(HelpPresentation.class);
						if ( helpPresentationAnnotation != null )
						{
							userFunction.popupPresentation(helpPresentationAnnotation.helpPresentationClass());
						}
						else
						{
							userFunction.popupPresentation(userFunction.getClass().getSimpleName()+"Help");
						}
						userFunction.setHelpPresentationPoppedUp(true);
					}
					return userFunction;
				  
				// For a stack [A, B, C], C and then B are cancelled and A is kept alone on the
				// stack. For a single-entry stack the loop is skipped and that function is put
				// back without being cancelled.
				case "MAIN":
					/*
					 * Cancel the pending functions and go back to the function at the bottom of the stack.
					 */
					functionStack.removeLast();
					while ( functionStack.size() > 0 )
					{
						userFunction.doCancel();
						userFunction = (OnLinePresentationFunction) functionStack.removeLast();
					}
					// Resume the bottom function if it was suspended
					if ( userFunction.isSuspended() )
					{
						userFunction.unSuspend();
					}
					// put it back on the now empty stack
					functionStack.addLast(userFunction);
					return userFunction;
					
				case "OK":
					if  ( userFunction.isHelpPresentationPoppedUp() ) 
					{
						/*
						 * User function's popup help page may be dismissed at the user's 
						 * request
						 */
						userFunction.popoffPresentation();
						userFunction.setHelpPresentationPoppedUp(false);
						return userFunction;
					}
					
					// Submitted values, including uploaded parts, are copied into the presentation
					// before the logic runs, and the old message is cleared so only errors from
					// this round are shown.
					userFunction.fillInPresentationValuesIgnoringDefaults(getParameterValuesMap(req), getParts(req));
					
					userFunction.setPresentationMessage("");
					/*
					 * Presentation logic is executed now.
					 */
					userFunction.doPresentationLogic();
					userFunction.endPresentationLogic();
					if ( userFunction.leaveFunctionOnExit() )
					{
						/*
						 * Control transfers back to the pending function below this one,
						 * or to none if no pending function exists.
						 */
						userFunction = processReturn(req, resp, userSession, functionStack);
					}
					else
					{
						/*
						 * The presentation logic may have invoked or transferred to another function: the topmost one is shown.
						 */
						userFunction = (OnLinePresentationFunction) functionStack.getLast();
					}
					
					return userFunction;
					
				default:
					/*
					 * Any other action is handled by the function itself.
					 */
					userFunction.doActionLogic(action);
					userFunction = (OnLinePresentationFunction) functionStack.getLast();
				
			}
		}
		catch ( ASPLException ce )
		{
			log(ce.getMessage(), ce);
			userFunction.setPresentationMessage(ce);
		}
		return userFunction;
	}
	
	/**
	 * With no action, a suspended top function is simply resumed and the requested function name
	 * is ignored. Otherwise, the current top is suspended and its servlet path and query string
	 * become the return target of a newly created function. That function is loaded by name from
	 * this servlet's package, pushed and initialized. Any failure to load or instantiate it ends
	 * the user session.
	 */
	private final OnLinePresentationFunction processInitOrResume(HttpServletRequest req, String applicationName, String functionName, UserSession userSession, UserData userData) throws ServletException
	{
		PresentationFunctionStack functionStack = userSession.getFunctionStack();
		String returnPath = "", returnParms = "";
		if (functionStack.size() > 0)
		{
			OnLinePresentationFunction userFunction = (OnLinePresentationFunction) functionStack.getLast();
			if ( userFunction.isSuspended() )
			{
				/*
				 * Resume the suspended function.
				 */
				userFunction.unSuspend();
				return userFunction;
			}
			else
			{
				returnPath = userFunction.getServletPath();
				returnParms = userFunction.getQueryString();
				userFunction.suspend();
			}
		}
		
		String prefix = this.getClass().getPackage().getName();
		// For example, a servlet in package p asked for function "Orders" loads class "p.Orders",
		// which must have a no-argument constructor.
		String userFunctionName = prefix + "." + functionName;
		OnLinePresentationFunction newUserFunction;
		try
		{
			@SuppressWarnings("unchecked")
			Class<OnLinePresentationFunction> userFunctionClass = (Class<OnLinePresentationFunction>) this.getClass().getClassLoader().loadClass(userFunctionName);
			newUserFunction = userFunctionClass.newInstance();
		} 
		catch (InstantiationException e) 
		{
			log(e.getMessage(), e);
			req.getSession().invalidate();
			Architecture.dropUserSession(userSession.getSessionID());
			throw new ServletException(e);
		}
		catch (IllegalAccessException e) 
		{
			log(e.getMessage(), e);
			req.getSession().invalidate();
			Architecture.dropUserSession(userSession.getSessionID());
			throw new ServletException(e);
		}
		catch (ClassNotFoundException e) 
		{
			log(e.getMessage(), e);
			req.getSession().invalidate();
			Architecture.dropUserSession(userSession.getSessionID());
			throw new ServletException(e);
		}
		
		String functionStartupMode = req.getParameter("FUNCTIONSTARTUPMODE");
		// In XFER mode, the new function replaces the current top, which has just been suspended,
		// instead of stacking on it. The return path and parameters captured above are still
		// passed on.
		if ( (functionStartupMode != null) && functionStartupMode.equalsIgnoreCase("XFER") && (functionStack.size()>0) )
		{
			functionStack.removeLast();
		}
		/*
		 * At this point, the class specified by userFunctionName has successfully been
		 * loaded and has been instantiated.
		 * Add it to the stack now, then initialize it.
		 */
		functionStack.addLast(newUserFunction);
		// Initialization always gets an empty parts list, so uploaded files reach a function only
		// through the OK action.
		newUserFunction.initialize(applicationName, req.getQueryString(), userData, returnPath, returnParms, functionName, getParameterValuesMap(req), new LinkedList<Part>(), this, req.getServletPath());
		// Returns whatever is on top after initialize rather than newUserFunction itself.
		return (OnLinePresentationFunction) functionStack.getLast();
	}
	
	/**
	 * @return The OnLinePresentationFunction to return to, or null when no pending function remains on the stack.
	 * @throws ServletException
	 */
	private final OnLinePresentationFunction processReturn(HttpServletRequest req, HttpServletResponse resp, UserSession userSession, PresentationFunctionStack functionStack) throws ServletException
	{
		final OnLinePresentationFunction returnToUserFunction;
		OnLinePresentationFunction abandonedUserFunction;
		// Pops the finished function. When another remains, that one is told which function
		// returned through "__WRETURNFROM", and a redirect to the finished function's return path
		// is sent.
		abandonedUserFunction = (OnLinePresentationFunction) functionStack.removeLast();
		
		
		if (functionStack.size() == 0)
		{
			returnToUserFunction = null;
		}
		else
		{
			returnToUserFunction = (OnLinePresentationFunction) functionStack.getLast();
			returnToUserFunction.saveInFunctionContext("__WRETURNFROM", abandonedUserFunction.getClass().getSimpleName());
			String backto = abandonedUserFunction.getReturnPath();
			String backparms = abandonedUserFunction.getReturnParms();
			// Session parameters are appended only if absent. For example, return parameters "x=1"
			// with session 7 and token 99 become "x=1&USERSESSIONID=7&USERSESSIONTOKEN=99".
			if ( backparms.indexOf("USERSESSIONID=") < 0 )
			{
				if ( backparms.length() > 0 )
				{
					backparms += ("&USERSESSIONID=" + userSession.getSessionID() + "&USERSESSIONTOKEN=" + userSession.getSessionVerificationToken());
				}
				else
				{
					backparms = ("USERSESSIONID=" + userSession.getSessionID() + "&USERSESSIONTOKEN=" + userSession.getSessionVerificationToken());
				}
			}
			String redirectURL = resp.encodeRedirectURL("/" + backto + "?" + backparms);
			try 
			{
				resp.sendRedirect(redirectURL);
			} 
			catch (IOException e) 
			{
				log(e.getMessage(), e);
				req.getSession().invalidate();
				Architecture.dropUserSession(userSession.getSessionID());
				throw new ServletException(e.getMessage());
			}
		}
		return returnToUserFunction;
	}

	/**
	 * GET and POST take the same path, and both are final so subclasses cannot change the
	 * dispatch.
	 */
	public final void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	{
		process(req, resp);
	}

	public final void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException
	{
		process(req, resp);
	}

	public final String getServletInfo()
	{
		return this.getClass().getName() + " - " + this.toString();
	}
	
	public void init() throws ServletException
	{
		super.init();
		this.architecture = Architecture.getInstance();
		
		ServletContext servletContext = this.getServletContext();
		try 
		{
			// Reads "<user.home>/<context name without slash>/application.properties" and copies
			// each entry into the servlet context init parameters, where injectProperties can
			// later pick them up. A missing file is ignored; other read errors are only logged.
			try ( FileInputStream fis = new FileInputStream(System.getProperty("user.home")+File.separatorChar+servletContext.getContextPath().substring(1)+File.separatorChar+"application.properties") )
			{	
				Properties locallyConfiguredApplicationProperties = new Properties();
				locallyConfiguredApplicationProperties.load(fis);

	    		Iterator<java.util.Map.Entry<Object, Object>> iterator = locallyConfiguredApplicationProperties.entrySet().iterator();
	    		while ( iterator.hasNext() )
	    		{
	    			java.util.Map.Entry<Object, Object> entry = iterator.next();
	    			servletContext.setInitParameter((String) entry.getKey(), (String) entry.getValue());
	    		}
			}
		} 
		catch (FileNotFoundException e) 
		{
			// No local configuration file; nothing to do
		} 
		catch (IOException e1) 
		{
			log(e1.getMessage(), e1);
		}
	}
	

	private static final long serialVersionUID = -7925812282659471814L;

	
}
