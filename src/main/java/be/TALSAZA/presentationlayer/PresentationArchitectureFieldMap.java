/*
 * Builds, once at class load, a single shared map from architecture field names to the getters
 * that supply their values, and hands it out through getInstance. Lookups are by exact,
 * case-sensitive key, so names such as "Userid" and "USERSESSIONID" must be matched exactly as
 * written.
 */
package be.TALSAZA.presentationlayer;

import java.util.HashMap;

final class PresentationArchitectureFieldMap extends HashMap<String, ArchitectureValueGetter> {

	/**
	 * Every caller of getInstance gets this same object, and it stays a mutable HashMap, so a put
	 * or remove made through it is seen by all callers.
	 */
	private static PresentationArchitectureFieldMap instance = new PresentationArchitectureFieldMap();

	static PresentationArchitectureFieldMap getInstance() {
		return instance;
	}

	private static final long serialVersionUID = -8313999835008551056L;

	/** Maps the names of the architecture fields available to presentations to the getters of their values. */
	private PresentationArchitectureFieldMap() {
		// Each value is the instance returned by its getter class's getInstance; putting an
		// existing key again would replace the earlier getter.
		this.put("CharSet", ArchitectureValueGetterForCharSet.getInstance());

		this.put("Date", ArchitectureValueGetterForDate.getInstance());
		this.put("Time", ArchitectureValueGetterForTime.getInstance());

		// These four keys differ only by suffix and each maps to its own getter class.
		this.put("NextRowStyleClassName", ArchitectureValueGetterForNextRowStyleClassName.getInstance());
		this.put("NextRowStyleClassName1", ArchitectureValueGetterForNextRowStyleClassName1.getInstance());
		this.put("NextRowStyleClassName2", ArchitectureValueGetterForNextRowStyleClassName2.getInstance());
		this.put("NextRowStyleClassName3", ArchitectureValueGetterForNextRowStyleClassName3.getInstance());

		this.put("Message", ArchitectureValueGetterForMessage.getInstance());
		this.put("ApplicationName", ArchitectureValueGetterForApplicationName.getInstance());
		this.put("ServerInfo", ArchitectureValueGetterForServerInfo.getInstance());

		this.put("FormEncodingType", ArchitectureValueGetterForFormEncodingType.getInstance());
		this.put("PresentationName", ArchitectureValueGetterForPresentationName.getInstance());
		this.put("PresentationFunction", ArchitectureValueGetterForPresentationFunction.getInstance());
		this.put("HelpButton", ArchitectureValueGetterForHelpButton.getInstance());
		this.put("Userid", ArchitectureValueGetterForUserid.getInstance());
		this.put("USERSESSIONID", ArchitectureValueGetterForUSERSESSIONID.getInstance());
		this.put("USERSESSIONTOKEN", ArchitectureValueGetterForUSERSESSIONTOKEN.getInstance());

	}
}
