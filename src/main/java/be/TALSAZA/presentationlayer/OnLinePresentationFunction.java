package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.Localizer;
import be.SIRAPRISE.util.MyReadOnlySet;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.Part;

/**
 * <p>
 * Controller of interaction logic with the user.
 * </p>
 * 
 */
public abstract class OnLinePresentationFunction extends PresentationFunction {

	/**
	 * A help presentation is available when a resource named after the function with suffix "Help.pres" exists,
	 * or when the function class carries the HelpPresentation annotation.
	 */
	public OnLinePresentationFunction() {
		// Only whether the resource exists matters here; the returned reader is closed at once.
		try {
			Architecture.getResourceReader(this.getClass().getSimpleName() + "Help" + Presentation.PRESENTATIONSUFFIX, this.getClass()).close();
			hasHelpPresentation = true;
		} catch (IOException e) {
			// The resource was found; only closing its reader failed.
			hasHelpPresentation = true;
		} catch (ResourceNotFoundException e) {
			// Without a help resource, the HelpPresentation annotation alone decides whether help
			// is offered.
			hasHelpPresentation = this.getClass().getAnnotation(HelpPresentation.class) != null;
		}
	}

	// Suspension state of the function
	private boolean suspended = false;
	boolean isSuspended() {
		return this.suspended;
	}
	void suspend() {
		this.suspended = true;
	}
	void unSuspend() {
		// The flag is cleared before the resume logic runs. A failure in that logic is not passed
		// on; it becomes the message of the current presentation.
		this.suspended = false;
		try {
			this.doResumeLogic();
		} catch (final ASPLException e) {
			this.setPresentationMessage(e);
		}
	}

	/**
	 * Called when the function is cancelled.
	 */
	public void doCancel(){}

	final void endPresentationLogic () {
	}

	public final Object getFromFunctionContext(final String pName) throws NotFoundException {
		// The key is checked with containsKey, so a name stored with a null value returns null
		// instead of throwing.
		if(!functionUserContext.containsKey(pName)) throw new NotFoundException();
		return functionUserContext.get(pName);
	}

	public final Object getFromFunctionContextMandatory(final String pName) throws FunctionContextDoesNotHoldThisPropertyException {
		if(!functionUserContext.containsKey(pName)) throw new FunctionContextDoesNotHoldThisPropertyException(pName);
		return functionUserContext.get(pName);
	}
	
	private HashMap<String,Object> functionUserContext = new HashMap<>();

	public final Object getFromSessionContext(final String pName) {
		return getUserData().getFromSessionContext(pName);
	}

	/**
	 * <p>
	 * Will be called once prior to entering the presentation logic walktrough.
	 * Can be used for initializing data in the userfunction or the
	 * presentation.<br>
	 * <br>
	 * It will be called only once.
	 * </p>
	 */
	@SuppressWarnings("unused")
	public void doInitialLogic() throws ASPLException {
	}

	/**
	 * Called when the function is resumed after having been suspended.
	 * 
	 * @throws ASPLException
	 */
	public void doResumeLogic() throws ASPLException {
	}

	private String memorizeData;

	public final String getMemorizeData() {
		return memorizeData;
	}

	/**
	 * @return The Presentation class which will be used as the presentation
	 *            when the function is begun. If null is returned and
	 *         getInitialPresentationName returns null as well, the presentation
	 *         with name equal to the function name will be used.
	 *         <br>The only way to set an Initial Presentation should be by means of the InitialPresentation annotation.
	 */
	public Class<? extends Presentation> getInitialPresentationClass() {
		final InitialPresentation annotation = this.getClass().getAnnotation(InitialPresentation.class);
		if (annotation == null) return null;
		return annotation.initialPresentationClass();
	}

	/**
	 * 
	 * @return The name of the presentation which will be used as the presentation
	 *            when the function is begun.If null is returned, the
	 *         presentation with name equal to the function name will be used.
	 * @see #getInitialPresentationClass()
	 */
	public String getInitialPresentationName() {
		return null;
	}

	private HTMLPresentationHandler htmlHandler;
	public final Presentation getPresentation() {
		return this.presentation;
	}

	public String getPresentationFunctionDescription() {
		// Returns an empty string, never null, when there is no localizer or no description key.
		String localizedDescription = "";
		Localizer localizer;
		if ((localizer = this.getApplicationLocalizer()) != null) {
			String key;
			if ((key = this.getDescriptionLocalizationKey()) != null) {
				localizedDescription = localizer.getString(key, this.getUserLocale());
			}
		}
		return localizedDescription;
	}

	public final PresentationValue getPresentationValue(final String pFieldName) {
		return this.presentation.getPresentationValues().get(pFieldName);
	}

	public final void log(final String pMessage) {
		callingServlet.log(pMessage);
	}
	public final void log(final Throwable pThrowable) {
		callingServlet.log(pThrowable.getMessage(), pThrowable);
	}

	public boolean leaveFunctionOnExit () {
		OnLinePresentationFunctionCharacteristics annotation = getClass().getAnnotation(OnLinePresentationFunctionCharacteristics.class);
		return annotation == null ? true : annotation.leaveFunctionOnExit();
	}

	public final void popoffPresentation() throws NoStackedPresentationException {
		// An empty stack throws. Restoring goes through setPresentation, so the HTML handler is
		// rebuilt for the restored presentation.
		if (presentationStack.size() > 0) {
			Presentation oldPresentation = presentationStack.removeLast();
			this.setPresentation(oldPresentation);
		} else throw new NoStackedPresentationException();
	}
	public final void popupPresentation(final Class<? extends Presentation> presentationClass) throws PresentationNotSetException {
		Presentation presentation;
		try {
			// Only the no-argument constructor is tried here, unlike setPresentation(Class), which
			// falls back to a Locale constructor.
			presentation = presentationClass.newInstance();
			// The current presentation is pushed only once the new instance exists. On failure the
			// problem presentation replaces the current one without a push.
			popupPresentation(presentation);
		}
		catch (InstantiationException | IllegalAccessException | SecurityException | IllegalArgumentException e2) {
			log(e2);
			try {
				this.setPresentation(new PresentationProblemPresentation());
				this.setPresentationValue("EXCEPTIONCLASS",e2.getClass().getName());
				this.setPresentationValue("EXCEPTIONMESSAGE",e2.getMessage());
			} catch (ASPLException e1) {
				throw new RuntimeException("Neither the application's requested presentation, nor the architecture's presentation reporting this problem, could be set." +
						"  Problem with application's presentation was : "+e2.getMessage()+".  Problem with architecture's presentation was : "+e1.getMessage(),e2);
			}
			// The problem presentation is already in place, but the caller is still told that the
			// requested one failed.
			throw new PresentationNotSetException(presentationClass.getSimpleName(),getApplicationName(),e2.getMessage());
		}
	}

	public final void popupPresentation(final Presentation pPresentation) {
		presentationStack.addLast(this.presentation);
		this.setPresentation(pPresentation);
	}

	@Deprecated
	public final void popupPresentation(final String pPresentationName)
			throws PresentationNotSetException {
		// The push happens before the set is attempted, so on failure the previous presentation
		// stays on the stack.
		presentationStack.addLast(this.presentation);
		this.setPresentation(pPresentationName);
	}

	public final void saveInFunctionContext(final String pName, final Object obj) {
		this.functionUserContext.put(pName, obj);
	}

	public final void saveInSessionContext(final String pName, final Externalizable obj) {
		getUserData().saveInSessionContext(pName, obj);
	}

	public final void setMemorizeData(final String pMemorizeData) {
		this.memorizeData = pMemorizeData;
	}

	/**
	 * Sets the presentation in use to the Presentation instance of the specified class.
	 * @param presentationClass
	 * The class of the desired Presentation.
	 * @throws PresentationNotSetException 
	 * If the function could not correctly switch to the new Presentation
	 */
	public final void setPresentation(final Class<? extends Presentation> presentationClass) throws PresentationNotSetException {
		Locale userLocale = getUserLocale();
		Presentation presentation;
		try {
			// The no-argument constructor is tried first. Any failure there falls through to a
			// constructor taking the user's Locale.
			presentation = presentationClass.newInstance();
			this.setPresentation(presentation);
		}
		catch (InstantiationException | IllegalAccessException
				| SecurityException | IllegalArgumentException e0) {
			try {
				presentation = presentationClass.getConstructor(Locale.class).newInstance(userLocale);
				this.setPresentation(presentation);
			} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException e2) {
				log(e2);
				try {
					this.setPresentation(new PresentationProblemPresentation());
					this.setPresentationValue("EXCEPTIONCLASS",e2.getClass().getName());
					// A null message is shown as "-" so the field never receives null.
					this.setPresentationValue("EXCEPTIONMESSAGE",e2.getMessage() == null ? "-" : e2.getMessage());
				} catch (ASPLException e1) {
					// Only reached when the problem presentation itself cannot be filled; nothing
					// can be shown to the user then.
					throw new RuntimeException("Neither the application's requested presentation, nor the architecture's presentation reporting this problem, could be set." +
							"  Problem with application's presentation was : "+e2.getMessage()+".  Problem with architecture's presentation was : "+e1.getMessage(),e2);
				}
				throw new PresentationNotSetException(presentationClass.getSimpleName(),getApplicationName(),e2.getMessage());
			}
		}
	}

	public final void setPresentation(final Presentation pPresentation) {
		this.presentation = pPresentation;

		// reinitialize htmlHandler for new presentation
		htmlHandler = new HTMLPresentationHandler(this);
	}

	@Deprecated
	public final void setPresentation(final String pPresentationName) throws PresentationNotSetException {
		Locale userLocale = this.getUserLocale();
		try {
			Presentation presentation = new Presentation (this.getClass(), pPresentationName, userLocale);
			this.setPresentation(presentation);
		} catch (final ASPLException e2) {
			log(e2);
	        try {
				this.setPresentation(new PresentationProblemPresentation());
				this.setPresentationValue("EXCEPTIONCLASS",e2.getClass().getName());
				// In this path a null message is shown as an empty string rather than "-".
				this.setPresentationValue("EXCEPTIONMESSAGE",e2.getMessage() == null ? "" : e2.getMessage());
			} catch (ASPLException e1) {
				throw new RuntimeException("Neither the application's requested presentation, nor the architecture's presentation reporting this problem, could be set." +
						"  Problem with application's presentation was : "+e2.getMessage()+".  Problem with architecture's presentation was : "+e1.getMessage(),e2);
			}
			throw new PresentationNotSetException(pPresentationName,getApplicationName(),e2.getMessage());
		}
	}

	public final void setPresentationMessage(final String pLocalizedMessage) {
		this.presentation.setMessage(pLocalizedMessage );
	}

	public final void setPresentationValue(final String pFieldName,
			final boolean pWaarValue) throws ASPLException {
		// Boolean, int and long values are formatted by the field's type in the user's locale.
		// Char, double and float values go through Double.toString and similar, which ignore the
		// locale.
		this.setPresentationValue(pFieldName,
				this.getPresentation().getPresentationField(pFieldName).getType()
				.getWaarValue(pWaarValue, getUserLocale()));
	}

	public final void setPresentationValue(final String pFieldName,
			final char pWaarValue) throws ASPLException {
		this.setPresentationValue(pFieldName, Character.toString(pWaarValue));
	}

	public final void setPresentationValue(final String pFieldName,
			final double pWaarValue) throws ASPLException {
		this.setPresentationValue(pFieldName, Double.toString(pWaarValue));
	}

	public final void setPresentationValue(final String pFieldName,
			final float pWaarValue) throws ASPLException {
		this.setPresentationValue(pFieldName, Float.toString(pWaarValue));
	}

	public final void setPresentationValue(final String pFieldName,
			final int pWaarValue) throws ASPLException {
		this.setPresentationValue(pFieldName, this.getPresentation()
				.getPresentationField(pFieldName).getType()
				.getWaarValue(pWaarValue, getUserLocale()));
	}

	public final void setPresentationValue(final String pFieldName, final long pWaarValue) throws ASPLException {
		this.setPresentationValue(pFieldName, this.getPresentation().getPresentationField(pFieldName).getType().getWaarValue(pWaarValue, getUserLocale()));
	}

	public final void setPresentationValue(final String pFieldName,
			final PresentationValue pWaarValue) throws ASPLException {
		PresentationValue value =
				this.presentation.getPresentationField(pFieldName).checkValidWaarValue(pWaarValue, this.getUserData());
		this.presentation.getPresentationValues().put(pFieldName, value);
	}

	public final void setPresentationValue(final String pFieldName, final String pWaarValue) throws ASPLException {
		// The text is encoded by the field's type, which can throw ASPLException when it does not
		// fit that type.
		this.presentation.getPresentationValues().put(pFieldName,this.presentation.getPresentationField(pFieldName).getType().encode(pWaarValue,this.getUserData(), getUserLocale()));
	}
	private HttpServlet callingServlet;

	HttpServlet getCallingServlet() {
		return this.callingServlet;
	}

	final String getFormEncodingType() {
		MultipartConfig config = getCallingServlet().getClass().getAnnotation(MultipartConfig.class);
		// Forms are sent multipart only when the calling servlet is annotated with
		// MultipartConfig, since only then can it read the parts.
		return config == null ? "application/x-www-form-urlencoded" : "multipart/form-data";
	}
	String getHTMLOutput() {
		return htmlHandler.createOutputData(getUserLocale());
	}

	/**
	 * There are four counters, so nesting levels 0 to 3 are allowed; a higher level throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] nextRowStyleClassNameIndex = new int[4];

	/**
	 * Returns the css class name for the next table row, alternating per table nesting level.
	 * @param tableNestingLevel
	 * Typically 0.
	 */
	final String getNextRowStyleClassName(final int tableNestingLevel) {
		// Each level cycles through the names on its own. Successive calls at level 0 give tr1,
		// tr2, tr1, and so on.
		String cssClassName = rowStyleClassNames[nextRowStyleClassNameIndex[tableNestingLevel]++];
		if (nextRowStyleClassNameIndex[tableNestingLevel] >= rowStyleClassNames.length) nextRowStyleClassNameIndex[tableNestingLevel] = 0;
		return cssClassName;
	}

	private String[] rowStyleClassNames = {"tr1", "tr2"};

	private  String queryString;

	String getQueryString() {
		return queryString;
	}

	private  String returnPath;

	String getReturnPath() {
		return this.returnPath;
	}

	private  String servletPath;

	String getServletPath() {
		return this.servletPath;
	}

	private boolean hasHelpPresentation = false;

	final boolean hasHelpPresentation() {
		return hasHelpPresentation;
	}
	private boolean helpPresentationPoppedUp;

	final boolean isHelpPresentationPoppedUp() {
		return helpPresentationPoppedUp;
	}

	private  String returnParms;

	String getReturnParms() {
		return this.returnParms;
	}

	void initialize (final String pApplicationName,final String pQueryString, final UserData pUserData,
			final String pReturnPath, final String pReturnParms, String userFunctionClassName,
			final Map<String, String> pRequestParms, final Collection<Part> pMultipartParts, final HttpServlet pCallingServlet,
			final String pServletPath) {
		this.setApplicationName(pApplicationName);
		// The application name is prefixed, for example "shop" and "/main" give "shop/main".
		servletPath = pApplicationName + pServletPath;
		queryString = pQueryString;
		this.setUserData(pUserData);
		returnPath = pReturnPath;
		returnParms = pReturnParms;
		// The servlet must be set before any presentation is set, because the failure paths of
		// setPresentation call log, which uses it.
		this.callingServlet = pCallingServlet;
		try {
			// Precedence: the InitialPresentation annotation, then getInitialPresentationName,
			// then the user function class name.
			Class<? extends Presentation> initialPresentationClass = this.getInitialPresentationClass();
			if (initialPresentationClass != null) {
				this.setPresentation(initialPresentationClass);
			}
			else {
				String initialPresentationName = this.getInitialPresentationName();
				if (initialPresentationName == null) {
					// zet de presentatie waarvan de naam overeenstemt met de
					// naam van de gebruikersfunctie.
					initialPresentationName = userFunctionClassName;
				}
				this.setPresentation(initialPresentationName);
			}
			try {
				// Request values are filled in before doInitialLogic, so the initial logic sees
				// what was submitted.
				fillInPresentationValuesIncludingDefaults(pRequestParms, pMultipartParts);
				this.doInitialLogic();
			} catch (final ASPLException e) {
				setPresentationMessage(e);
			}
		} catch (PresentationNotSetException e) {
			// When no presentation could be set, filling values and doInitialLogic are skipped.
			// The message goes on the problem presentation.
			setPresentationMessage(e);
		}
	}

	final void setHelpPresentationPoppedUp(boolean pPoppedUp) {
		this.helpPresentationPoppedUp = pPoppedUp;
	}

	/**
	 * Sets the localized message of the exception as the message of the current presentation.
	 * 
	 * @param pException
	 */
	final void setPresentationMessage(final ASPLException pException) {
		this.presentation.setMessage(pException.getMessage(getUserLocale()));
	}
	private LinkedList<Presentation> presentationStack = new LinkedList<>();
	private Presentation presentation;

	/**
	 * @return
	 * All subclasses should return the application specific localizer. 
	 */
	protected abstract Localizer getApplicationLocalizer();

	protected final String getInitParameter(final String pParmName) {
		return this.callingServlet.getInitParameter(pParmName);
	}


	protected final String getInitParameter(final String pParmName
			, final String pDefaultValue) {
		final String parmValue = this.callingServlet.getInitParameter(pParmName);
		return parmValue == null ? pDefaultValue : parmValue;
	}

	protected final Enumeration<String> getInitParameterNames() {
		return this.callingServlet.getInitParameterNames();
	}

	/**
	 * The key in the application specific localizer which is used to
	 * retrieve the matching localized description of the PresentationFunction.
	 * Optional.  Can be null.
	 */
	protected String getDescriptionLocalizationKey() {
		OnLinePresentationFunctionCharacteristics annotation = 
				this.getClass().getAnnotation(OnLinePresentationFunctionCharacteristics.class);
		return annotation == null ? null : annotation.descriptionLocalizationKey();
	}

	/**
	 * <p>
	 * This method will be called after each submission of the presentation
	 * form.
	 * </p>
	 * 
	 */
	public abstract void doPresentationLogic() throws ASPLException;

	/**
	 * <p>
	 * Convenient method to get the set of roles of which the current logged in user is a member.
	 * </p>
	 */
	protected final MyReadOnlySet<String> getUserRoles() {
	    // Subclasses get the roles of the logged-in user from the session's user data.
	    return this.getUserData().getUserRoles();
	}

	public void doActionLogic(String pActionCode) throws  ASPLException {
			// The default treats every action code as unknown; functions that handle actions must
			// override this.
			throw new ActionUnknownException(pActionCode);
	}
	
	/**
	 * <p>
	 * Let evict the current function, initialize another one.
	 * </p>
	 * 
	 * @param pOther
	 *            The other PresentationFunction.
	 */
	protected final void transferTo (OnLinePresentationFunction pOther,
			final Map<String,String> pRequestParms) {
            // Stack bevat nu de function.
            PresentationFunctionStack memorized =
                    this.getUserData().getUserSession().getFunctionStack();
            // Remove self
            memorized.removeLast();
            // Push others.
            memorized.addLast(pOther);
            // Begin other
            pOther.initialize(this.getApplicationName(), this.getQueryString(),this.getUserData(),
            		this.getReturnPath(), this.getReturnParms(),pOther.getClass().getSimpleName(),pRequestParms, new LinkedList<Part>(),this.getCallingServlet(),this.getServletPath().substring(this.getApplicationName().length()));
	}

	/**
	 * Unlike transferTo, this function stays on the stack below the invoked one, suspended, and the
	 * invoked one returns to it.
	 */
	protected final void invoke(OnLinePresentationFunction pFunction,final Map<String,String> pRequestParms) {
		this.suspend();
		getUserData().getUserSession().getFunctionStack().addLast(pFunction);
        pFunction.initialize(this.getApplicationName(), this.getQueryString(),this.getUserData(),
        		this.getServletPath(), this.getQueryString(),pFunction.getClass().getSimpleName(),pRequestParms, new LinkedList<Part>(),this.getCallingServlet(),this.getServletPath().substring(this.getApplicationName().length()));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
	    Throwable t) throws T {
	    // The caller infers T as RuntimeException, so a checked exception is thrown unchanged
	    // without being wrapped.
	    throw (T)t; // rely on vacuous cast
	}
	void fillInPresentationValuesIgnoringDefaults (final Map<String,String> params,final Collection<Part> multiPartDataParms) 
	throws InvalidAttributeValueException,MandatoryFieldMissingException,PartSizeExceedsLimitsException, MultiPartIOException,IncompletePartException {
		try {
			this.presentation.setPresentationValuesIgnoringDefaults(params,multiPartDataParms,this.getUserData());
		} catch (IOException e) {
			throw new MultiPartIOException(e);
		}
	}
	void fillInPresentationValuesIncludingDefaults (final Map<String,String> params,final Collection<Part> multiPartDataParms) 
	throws InvalidAttributeValueException,PartSizeExceedsLimitsException, MultiPartIOException,IncompletePartException {
		try {
			Properties presentationDefaults = new Properties();
			// Optional per-presentation defaults are read from
			// <user.home>/<application>/<presentation>.defaults.properties.
			try (FileInputStream fis = new FileInputStream(System.getProperty("user.home")+File.separatorChar+this.getApplicationName()+File.separatorChar+this.presentation.getName()+".defaults.properties");) {
				presentationDefaults.load(fis);
			} catch (FileNotFoundException e) {}
			catch (IOException e) {
				// laat het gewoon doorgaan, zonder lokaal geconfigureerde defaults
				log (e);
			}
			try {
				this.presentation.setPresentationValuesIncludingDefaults(params,multiPartDataParms,this.getUserData(),presentationDefaults);
			} catch (IOException e) {
				throw new MultiPartIOException(e);
			}
		} catch (InvalidAttributeValueException | PartSizeExceedsLimitsException e1) {
			// These two checked exceptions are rethrown as the same objects, not wrapped.
			throw rethrowUnchecked(e1);
		}
	}

}
