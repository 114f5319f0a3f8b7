/*
 * Central static hub of the presentation layer: it reads the page template when the class loads,
 * keeps one user map backed by a per-application .udb file under the user's home directory, tracks
 * user sessions by numeric ID, caches presentation types, and resolves architecture field names to
 * their getters. Every user operation first calls initUsersMap, then locks asplUsers, changes the
 * in-memory record and rewrites the whole file through writeUDBFile. Sessions live only in memory
 * in userSessions; newUserSession adds them and dropUserSession removes them. Resources are looked
 * up next to a given class first, then at the classpath root.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;
import be.SIRAPRISE.util.MyReadOnlySet;
import be.SIRAPRISE.util.MyString;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The entry point to the architecture.
 * 
 */
public class Architecture {

	/**
	 * A pool of {@link PresentationType}s, keyed by type name.
	 * 
	 */
	public static class AttributeTypePool {
		/**
		 * Sole pool instance; Architecture's constructor copies it into attributeTypePool, so both
		 * names share one cache.
		 */
		static AttributeTypePool attributeTypePoolInstance = new AttributeTypePool();
		/**
		 * Keyed by fully qualified class name and guarded by its own monitor; each type is created
		 * once and then shared by every caller.
		 */
		private HashMap<String, PresentationType<?>> pool = new HashMap<String, PresentationType<?>>();

		private AttributeTypePool() {
			super();
		}

		/**
		 * Instantiates the named class through the class loader of presentationFunctionClass, so
		 * the type must be visible to that loader and have an accessible no-argument constructor;
		 * any failure, or an object that isn't a PresentationType, ends in
		 * NotAPresentationAttributeTypeException.
		 */
		private static PresentationType<?> loadPresentationTypeFromPackage(String typeName, Class<? extends OnLinePresentationFunction> presentationFunctionClass) throws NotAPresentationAttributeTypeException {
			Object object;
			try {
				object = presentationFunctionClass.getClassLoader().loadClass(typeName).newInstance();
			} catch (InstantiationException e) {
				throw new NotAPresentationAttributeTypeException(e);
			} catch (IllegalAccessException e) {
				throw new NotAPresentationAttributeTypeException(e);
			} catch (ClassNotFoundException e) {
				throw new NotAPresentationAttributeTypeException(e);
			}
			if (object instanceof PresentationType) {
				return (PresentationType<?>) object;
			}
			throw new NotAPresentationAttributeTypeException();
		}

		/**
		 * Returns the cached type for typeName, or loads and caches it; a failure is printed to
		 * standard error and turned into FailedToCreatePresentationTypeException, and nothing is
		 * cached, so a later call tries again.
		 */
		PresentationType<?> get(String typeName, Class<? extends OnLinePresentationFunction> presentationFunctionClass) throws FailedToCreatePresentationTypeException {
			synchronized (pool) {
				PresentationType<?> presentationType;
				if (pool.containsKey(typeName)) {
					presentationType = pool.get(typeName);
				}
				else {
					try {
						presentationType = loadPresentationTypeFromPackage(typeName, presentationFunctionClass);
					} catch (NotAPresentationAttributeTypeException e) {
						try {
							presentationType = loadPresentationTypeFromPackage(typeName, presentationFunctionClass);
						} catch(NotAPresentationAttributeTypeException e1) {
							e1.printStackTrace(System.err);
							throw new FailedToCreatePresentationTypeException(e1, typeName);
						}
					}
					pool.put(typeName, presentationType);
				}
				return presentationType;
			}
		}

		/**
		 * Same caching as the name-based get, but the key is typeClass.getName() and the instance
		 * comes from typeClass directly, so both variants share entries: a class already loaded by
		 * name is returned here without a new instance.
		 */
		public PresentationType<?> get(Class<? extends PresentationType<?>> typeClass) throws FailedToCreatePresentationTypeException {
			synchronized (pool) {
				String typeName = typeClass.getName();
				PresentationType<?> presentationType;
				if (pool.containsKey(typeName)) {
					presentationType = pool.get(typeName);
				}
				else {
					try {
						presentationType = typeClass.newInstance();
					} catch (InstantiationException e1) {
						throw new FailedToCreatePresentationTypeException(e1, typeName);
					} catch (IllegalAccessException e1) {
						throw new FailedToCreatePresentationTypeException(e1, typeName);
					}
					pool.put(typeName, presentationType);
				}
				return presentationType;
			}
		}

		/**
		 * Returns the live map without locking; code that iterates it should hold its monitor as
		 * get and remove do.
		 */
		public HashMap<String, PresentationType<?>> getPool() {
			return pool;
		}

		/**
		 * Dropping an entry makes the next get build a fresh instance.
		 */
		public void remove(String typeName) {
			synchronized(pool) {
				pool.remove(typeName);
			}				
		}
	}

	/**
	 * Its code "EN" is also a supportedLanguages key; returned by getDefaultLocale.
	 */
	private static final Locale architectureLocale = new Locale("EN");
	private static final String ARCHITECTURE_HTMLTEMPLATE = "architecture.htmltemplate";
	private static final String ASPL = "ASPL";
	private static final String ASPLADMINISTRATOR_PWD = "AsplAdministrator";
	private static final String ASPLADMINISTRATOR_USERID = "aspladministrator";
	/**
	 * Maps user ID to its record, built from a string of five fields joined by "#@#": password,
	 * change-at-next-logon flag, suspicious logon attempt times, language and roles CSV. Null
	 * until the first initUsersMap.
	 */
	private static HashMap<String,UserProperties> asplUsers;
	private static AttributeTypePool attributeTypePool;
	/**
	 * Created during class initialization; fields without an initializer keep what the constructor
	 * assigns, but userSessions is initialized after this line, so the constructor must not use
	 * it, and giving supportedLanguages or attributeTypePool an initializer would overwrite the
	 * constructor's value.
	 */
	private static Architecture instance = new Architecture();
	private static PresentationArchitectureFieldMap presentationArchitectureFieldMap = PresentationArchitectureFieldMap.getInstance();
	private static HashMap<String,String> supportedLanguages;
	private static final String USERDATABASEFILENAMESUFFIX = ".udb";
	private static HashMap<Long, UserSession> userSessions = new HashMap<Long, UserSession>();
	static String architectureHtmlTemplate;
	static String asplHomeDirectory;
	public static final String ASPLADMINISTRATOR_ROLENAME = "aspladmin";

	/**
	 * Builds asplUsers once; only the first call's applicationName picks the .udb file read, and
	 * later calls reuse the map whatever name they pass. An existing file is read as a Properties
	 * file and a read error is ignored. Without a file, the default administrator is added and the
	 * file is written at once. Each stored value gets the suffix "#@#true#@#[]#@#EN#@#" plus the
	 * admin role name before being parsed into UserProperties.
	 */
	private static synchronized void initUsersMap(String applicationName) {
		if (asplUsers == null) {
			boolean writeUDBFile = false;
			Properties p = new Properties();
			File userDatabaseFile = new File(asplHomeDirectory+File.separatorChar+applicationName+USERDATABASEFILENAMESUFFIX);
			if (userDatabaseFile.exists()) {
				try {
					try (FilterInputStream userDatabaseFileInputStream = new UDBInputStream(userDatabaseFile)) {
						p.load(userDatabaseFileInputStream);
					}
				} catch (IOException e) {
					// nothing to be done
				}
			}
			else {
				// default administrator
				p.setProperty(ASPLADMINISTRATOR_USERID, ASPLADMINISTRATOR_PWD);
				writeUDBFile = true; // write the Aspl Administrator to the .udb file.
			}
			asplUsers = new HashMap<String,UserProperties>();
			for (Map.Entry<Object, Object> me : p.entrySet()) {
				asplUsers.put((String)me.getKey(), new UserProperties((String)me.getValue()+"#@#"+"true"+"#@#"+"[]" + "#@#" + "EN" + "#@#" + ASPLADMINISTRATOR_ROLENAME));
			}
			if (writeUDBFile) {
				writeUDBFile(applicationName);
			}
		}
	}

	/**
	 * Rewrites the whole file from asplUsers, one key=value line ending in CRLF per user;
	 * writeBytes keeps only the low eight bits of each char. Parent directories are created first.
	 * An IOException is only logged, so the caller's in-memory change stays even when the file
	 * isn't updated.
	 */
	private static synchronized void writeUDBFile(String applicationName) {
		File userDatabaseFile = new File(asplHomeDirectory+File.separatorChar+applicationName+USERDATABASEFILENAMESUFFIX);
		userDatabaseFile.getParentFile().mkdirs();
		try (DataOutputStream userDatabaseOutputStream = new DataOutputStream(new UDBOutputStream(userDatabaseFile))) {
			for (Map.Entry<String,UserProperties> me : asplUsers.entrySet()) {
				userDatabaseOutputStream.writeBytes(me.getKey()+'='+me.getValue().toString()+"\r\n");
			}
		} catch (IOException e) {
			Logger.getLogger(Architecture.class.getName()).severe(e.getClass().getName()+' '+e.getMessage());
		}
	}

	/**
	 * Validates a logon and optionally changes the password, all while holding the asplUsers lock;
	 * userID is looked up exactly as passed.
	 */
	static void checkPassword(String applicationName, String userID, String userPassword, String newPassword, String confirmNewPassword)
	throws InvalidPasswordException, UnknownUserIDException, InvalidNewPasswordException, PasswordUnconfirmedException, MaximumInvalidPasswordsForUserExceededException, UserIDDisabledException {
		initUsersMap(applicationName);
		synchronized (asplUsers) {
			if (asplUsers.containsKey(userID)) {
				UserProperties userProperties = asplUsers.get(userID);
				if (userProperties.isDisabled()) {
					throw new UserIDDisabledException(userID);
				}
				// Each wrong password is registered on the record and the file is rewritten in the
				// finally block, whether the result is InvalidPasswordException or the per-user
				// limit exception.
				if (!userProperties.getPassword().equals(userPassword)) {
					try {
						userProperties.registerSuspiciousLogonAttempt();
						throw new InvalidPasswordException();
					} catch (MaximumInvalidPasswordsExceededException e) {
						throw new MaximumInvalidPasswordsForUserExceededException(userID);
					} finally {
						writeUDBFile(applicationName);
					}
				}
				// A change is forced when the record's flag is set, and allowed whenever a
				// non-empty newPassword is given. The new one needs at least 8 characters and must
				// differ from the old: "secret12" passes, "secret1" (7 characters) fails.
				if (userProperties.isPasswordToBeChangedAtNextLogon() || (newPassword != null && newPassword.length() > 0)) {
					if (newPassword == null || newPassword.length() < 8 || newPassword.equals(userPassword)) {
						throw new InvalidNewPasswordException();
					}
					if (!newPassword.equals(confirmNewPassword)) {
						throw new PasswordUnconfirmedException();
					}
					// The record is replaced with the change flag false and the other fields
					// carried over; roles are turned back into CSV.
					asplUsers.put(
							userID,
							new UserProperties(newPassword+"#@#"+"false"+"#@#"+userProperties.getSuspiciousLogonAttemptTimes()+"#@#"+userProperties.getLanguage()+"#@#"+MyString.asCSV(userProperties.getRoles()))
					);
					writeUDBFile(applicationName);
				}
			}
			else {
				throw new UnknownUserIDException(userID);
			}
		}
	}

	/**
	 * Upper-cases the code before the lookup, so "nl" returns "NL"; codes not in the table throw.
	 */
	static String checkUserLanguage(String userLanguage)
	throws InvalidAttributeValueException {
		String userLanguage_uc = userLanguage.toUpperCase();
		if (supportedLanguages.containsKey(userLanguage_uc)) {
			return userLanguage_uc;
		}
		throw new InvalidAttributeValueException(userLanguage, "Is not a supported language");
	}

	static void dropUserSession(long sessionID) {
		synchronized(userSessions) {
			userSessions.remove(new Long(sessionID));				
		}
	}

	static String getArchitectureFieldValue(String fieldName, OnLinePresentationFunction userFunction)
	throws NotAnArchitectureFieldException {
		if (presentationArchitectureFieldMap.containsKey(fieldName)) {
			ArchitectureValueGetter valueGetter = presentationArchitectureFieldMap.get(fieldName);
			return valueGetter.getValue(userFunction);
		}
		throw new NotAnArchitectureFieldException(fieldName);
	}

	static PresentationType<?> getAttributeType(String typeName, Class<? extends OnLinePresentationFunction> presentationFunctionClass) throws FailedToCreatePresentationTypeException {
		return attributeTypePool.get(typeName, presentationFunctionClass);
	}

	static PresentationType<?> getAttributeType(Class<? extends PresentationType<?>> typeClass) throws FailedToCreatePresentationTypeException {
		return attributeTypePool.get(typeClass);
	}

	static Architecture getInstance() {
		return instance;
	}

	static InputStream getResourceInputStream(String resourceName, Class<?> presentationFunctionClass)
	throws ResourceNotFoundException {
		return resourceInputStream(resourceName, presentationFunctionClass);
	}

	static BufferedReader getResourceReader(String resourceName, Class<?> presentationFunctionClass)
	throws ResourceNotFoundException {
		return resourceReader(resourceName, presentationFunctionClass);
	}

	/**
	 * Unknown IDs give an empty read-only set rather than an exception.
	 */
	static MyReadOnlySet<String> getUserRoles(String applicationName, String userID) {
		initUsersMap(applicationName);
		synchronized (asplUsers) {
			if (asplUsers.containsKey(userID)) {
				return asplUsers.get(userID).getRoles();
			}
			else {
				return new MyReadOnlySet<String>(new HashSet<String>());
			}			
		}
	}

	/**
	 * Returns null when no session has this ID.
	 */
	static UserSession getUserSession(long sessionID) {
		synchronized(userSessions) {
			return userSessions.get(new Long(sessionID));
		}
	}

	static Map<String, String> supportedLanguages() {
		return supportedLanguages;
	}

	/**
	 * Last session ID handed out; starts at 0, so the first session gets 1. Changed only under the
	 * userSessions lock.
	 */
	private long userSessionIDLastAssigned;

	/**
	 * A relative name is first resolved against the class's package, then retried from the
	 * classpath root with a leading slash; "architecture.htmltemplate" is tried in
	 * be/TALSAZA/presentationlayer before the root.
	 */
	private static InputStream resourceInputStream(String resourceName, Class<?> resourceClass) throws ResourceNotFoundException {
		InputStream resourceInputStream = resourceClass.getResourceAsStream(resourceName);
		if (resourceInputStream == null) {
			resourceInputStream = resourceClass.getResourceAsStream("/"+resourceName);
			if (resourceInputStream == null) {
				throw new ResourceNotFoundException();
			}
		}
		return resourceInputStream;
	}

	private static BufferedReader resourceReader(String resourceName, Class<?> resourceClass) throws ResourceNotFoundException {
		return new BufferedReader(new InputStreamReader(resourceInputStream(resourceName, resourceClass)));
	}

	/**
	 * Replaces language and roles, keeping password, change flag and attempt times. If newLanguage
	 * isn't an exact supportedLanguages key (upper case, such as "FR"), nothing changes and no
	 * exception is thrown.
	 */
	public static void checkAndSetLanguagePlusRoles(String applicationName, String userID, String newLanguage, String rolesCSV)
	throws UnknownUserIDException {
		initUsersMap(applicationName);
		synchronized (asplUsers) {
			if (asplUsers.containsKey(userID)) {
				UserProperties userProperties = asplUsers.get(userID);
				if (supportedLanguages.containsKey(newLanguage)) {
					asplUsers.put(
							userID,
							new UserProperties(userProperties.getPassword()+"#@#"+userProperties.isPasswordToBeChangedAtNextLogon()+"#@#"+userProperties.getSuspiciousLogonAttemptTimes()+"#@#"+newLanguage+"#@#"+rolesCSV)
					);
					writeUDBFile(applicationName);
				}
			}
			else {
				throw new UnknownUserIDException(userID);
			}
		}			
	}

	/**
	 * Returns the shared map itself; edits made through it reach the file only when a later call
	 * runs writeUDBFile.
	 */
	public static HashMap<String, UserProperties> getAsplUsers(
			String applicationName) {
		initUsersMap(applicationName);
		return asplUsers;
	}

	public static AttributeTypePool getAttributeTypePool() {
		return attributeTypePool;
	}

	public static Locale getDefaultLocale() {
		return architectureLocale;
	}

	/**
	 * Looks up the lower-cased ID, so "Admin" finds the entry "admin".
	 */
	public static UserProperties getUserProperties(String applicationName, String userID)
	throws UserIDUnknownException {
		initUsersMap(applicationName);
		synchronized (asplUsers) {
			if (asplUsers.containsKey(userID.toLowerCase())) {
				return asplUsers.get(userID.toLowerCase());
			}
			throw new UserIDUnknownException(userID);
		}
	}

	/**
	 * IDs are stored lower-cased, so "Bob" and "bob" collide. A new user starts with the
	 * change-at-next-logon flag true and no suspicious attempts.
	 */
	public static void newWaarUser(
			String applicationName,
			String userID, String password, String userLanguage, String rolesCSV
	)
	throws UserAlreadyExistsException {
		String lowerCaseUserID = userID.toLowerCase();
		initUsersMap(applicationName);
		synchronized (asplUsers) {
			if (asplUsers.containsKey(lowerCaseUserID)) {
				throw new UserAlreadyExistsException(userID);
			}
			asplUsers.put(
					lowerCaseUserID,
					new UserProperties(password+"#@#"+"true"+"#@#"+"[]"+"#@#"+userLanguage+"#@#"+rolesCSV)
			);
			writeUDBFile(applicationName);
		}
	}

	/**
	 * The unknown-ID check runs before the administrator check; the default administrator ID can
	 * never be removed.
	 */
	public static void removeWaarUser(String applicationName, String userID)
	throws AdministratorCannotBeRemovedException, UserIDUnknownException {
		String lowerCaseUserID = userID.toLowerCase();
		initUsersMap(applicationName);
		synchronized(asplUsers) {
			if (!asplUsers.containsKey(lowerCaseUserID)) {
				throw new UserIDUnknownException(userID);
			}
			if (lowerCaseUserID.equals(ASPLADMINISTRATOR_USERID)) {
				throw new AdministratorCannotBeRemovedException();
			}
			else {
				asplUsers.remove(lowerCaseUserID);
				writeUDBFile(applicationName);
			}
		}
	}

	/**
	 * Runs once through the static instance field: creates the ASPL home directory, fills
	 * attributeTypePool, loads the template and sets the language table.
	 */
	private Architecture() {
		super();
		asplHomeDirectory = System.getProperty("user.home")+File.separatorChar+ASPL;
		new File(asplHomeDirectory).mkdirs();
		attributeTypePool = AttributeTypePool.attributeTypePoolInstance;
		StringBuffer htmlTemplateText = new StringBuffer(8*1024);
		try {
			try {
				try(BufferedReader in = resourceReader(ARCHITECTURE_HTMLTEMPLATE, Architecture.class)) {
					String line;
					// readLine strips line terminators, so the template's lines are joined with no
					// separator between them.
					while ((line = in.readLine()) != null) {
						htmlTemplateText.append(line);
					}
					architectureHtmlTemplate = htmlTemplateText.toString();
				}
			} catch (IOException e) {
				e.printStackTrace(System.err);
				architectureHtmlTemplate = "<HTML><BODY>"+MyMessageFormat.format(I18N.getString("Architecture.ArchitectureTemplateError"), new String[] {e.getClass().getName(), e.getMessage()})+"</BODY></HTML>";
			}
		} catch(ResourceNotFoundException resourceNotFound) {
			resourceNotFound.printStackTrace(System.err);
			architectureHtmlTemplate = "<HTML><BODY>"+MyMessageFormat.format(I18N.getString("Architecture.ArchitectureHTMLNotFound"), new String[] {ARCHITECTURE_HTMLTEMPLATE})+"</BODY></HTML>";
		}
		// Keys are upper-case codes, matching what checkUserLanguage produces; values are display
		// names.
		supportedLanguages = new HashMap<String,String>();
		supportedLanguages.put("NL", "Nederlands");
		supportedLanguages.put("FR", "Français");
		supportedLanguages.put("DE", "Deutsch");
		supportedLanguages.put("EN", "English");
		supportedLanguages.put("ES", "Español");
		supportedLanguages.put("PT", "Portugues");
		supportedLanguages.put("IT", "Italiano");
		supportedLanguages.put("NO", "Norsk");
		supportedLanguages.put("DK", "Dansk");
		supportedLanguages.put("SE", "Svenska");
		supportedLanguages.put("FI", "Suomen");
	}

	/**
	 * 
	 * @param userSessionState must be null; stateless operation is not yet supported.
	 */
	UserSession newUserSession(String userSessionState) {
		// Only a null state is accepted; anything else throws UnsupportedOperationException. The
		// ID is incremented and the session registered under one lock, so concurrent calls never
		// share an ID.
		if (userSessionState == null) {
			UserSession userSession;
			synchronized(userSessions) {
				userSession = new UserSession(++ userSessionIDLastAssigned);
				userSessions.put(new Long(userSessionIDLastAssigned), userSession);				
			}
			return userSession;
		}
		else {
			throw new UnsupportedOperationException("Stateless operation not yet supported.");
		}
	}

}
