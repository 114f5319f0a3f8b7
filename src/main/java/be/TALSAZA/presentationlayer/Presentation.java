package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.CollectionTransformer;
import be.SIRAPRISE.util.HTMLEntityRefs;
import be.SIRAPRISE.util.MyHashMap;
import be.SIRAPRISE.util.MyReadOnlyMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.Part;

/**
 * <p> <code>Presentation</code> represents a 'presentation': its 'presentation fields' and actions, as defined in a <code>.pres</code> file, together with the 'presentation values' entered for or shown in it.</p>
 */
public class Presentation {

	/**
	 * Appended to a dotted name turned into a resource path, e.g. "a.b.FooLabels" becomes
	 * "a/b/FooLabels.properties".
	 */
	private static final String PROPERTIESSUFFIX = ".properties";

	static final String PRESENTATIONSUFFIX = ".pres";

	/**
	 * Exclusive upper bound, in bytes, on an uploaded part: 16777216 is 16 MiB, so a part of
	 * exactly that size is rejected. Staying below it also keeps the later cast of the size to int
	 * exact.
	 */
	private static final long MAX_PART_SIZE = 16777216L;

	/**
	 * Builds a chain of four Properties, each one the defaults of the next. getProperty on the
	 * result searches in this order: language-specific presentation labels, language-specific
	 * application labels, unspecified presentation labels, then unspecified application labels.
	 * For package "x", presentation "P" and language "nl", the files are x/PLabels_nl,
	 * x/Labels_nl, x/PLabels and x/Labels, each with ".properties". Every file is optional.
	 */
	protected static Properties getPresentationLabels(String presentationName, Locale locale, Class<?> thisClass) {
		String languageUnspecifiedPresentationLabelsClassName = new StringBuilder(thisClass.getPackage().getName()).append('.').append(presentationName).append("Labels").toString();
		String languageSpecificPresentationLabelsClassName = new StringBuilder(languageUnspecifiedPresentationLabelsClassName).append('_').append(locale.getLanguage()).toString();
		String languageUnspecifiedApplicationLabelsClassName = new StringBuilder(thisClass.getPackage().getName()).append('.').append("Labels").toString();
		String languageSpecificApplicationLabelsClassName = new StringBuilder(languageUnspecifiedApplicationLabelsClassName).append('_').append(locale.getLanguage()).toString();

		// get language unspecific application labels
		Properties languageUnspecifiedApplicationLabels = new Properties();
		try (final InputStream languageUnspecifiedApplicationLabelsInputStream = Architecture.getResourceInputStream(new StringBuilder(languageUnspecifiedApplicationLabelsClassName.replace('.', '/')).append(PROPERTIESSUFFIX).toString(), thisClass)) {
			languageUnspecifiedApplicationLabels.load(languageUnspecifiedApplicationLabelsInputStream);
		} catch (IOException ioe) {
			// ignore, the .properties file is optional
			languageUnspecifiedApplicationLabels.clear();
		} catch (ResourceNotFoundException rnfe) {
			// A missing resource is handled like an unreadable one. clear() drops only entries
			// this level may have loaded before failing, never its defaults, so the chain below
			// stays intact.
			languageUnspecifiedApplicationLabels.clear();
		}
		// Passing the previous level as defaults is what links the chain, so construction must go
		// from the most general level to the most specific.
		Properties languageUnspecifiedPresentationLabels = new Properties(languageUnspecifiedApplicationLabels);

		// get language unspecific presentation labels, defaulting to the language unspecific application labels
		try (final InputStream languageUnspecifiedPresentationLabelsInputStream = Architecture.getResourceInputStream(new StringBuilder(languageUnspecifiedPresentationLabelsClassName.replace('.', '/')).append(PROPERTIESSUFFIX).toString(), thisClass)) {
			languageUnspecifiedPresentationLabels.load(languageUnspecifiedPresentationLabelsInputStream);
		} catch (IOException ioe) {
			// ignore, the .properties file is optional
			languageUnspecifiedPresentationLabels.clear();
		} catch (ResourceNotFoundException rnfe) {
			languageUnspecifiedPresentationLabels.clear();
		}
		Properties languageSpecificApplicationLabels = new Properties(languageUnspecifiedPresentationLabels);

		// get language dependent application labels and fill defaults with language unspecific labels
		try (final InputStream languageSpecificApplicationLabelsInputStream = Architecture.getResourceInputStream(new StringBuilder(languageSpecificApplicationLabelsClassName.replace('.', '/')).append(PROPERTIESSUFFIX).toString(), thisClass)) {
			languageSpecificApplicationLabels.load(languageSpecificApplicationLabelsInputStream);
		} catch (IOException ioe) {
			// ignore, the .properties file is optional
			languageSpecificApplicationLabels.clear();
		} catch (ResourceNotFoundException rnfe) {
			languageSpecificApplicationLabels.clear();
		}
		Properties languageSpecificPresentationLabels = new Properties(languageSpecificApplicationLabels);

		// get language dependent presentation labels and fill defaults with language dependent application labels
		try (final InputStream languageSpecificPresentationLabelsInputStream = Architecture.getResourceInputStream(new StringBuilder(languageSpecificPresentationLabelsClassName.replace('.', '/')).append(PROPERTIESSUFFIX).toString(), thisClass)) {
			languageSpecificPresentationLabels.load(languageSpecificPresentationLabelsInputStream);
		} catch (IOException ioe) {
			// ignore, the .properties file is optional
			languageSpecificPresentationLabels.clear();
		} catch (ResourceNotFoundException rnfe) {
			languageSpecificPresentationLabels.clear();
		}

		return languageSpecificPresentationLabels;
	}

	/**
	 * Wraps the entries the transformer yields for each field in a read-only map.
	 */
	protected static MyReadOnlyMap<String, PresentationField> getPresentationFieldsMap(PresentationField... presentationFields) {
		return new MyReadOnlyMap<>(MyHashMap.createMap(new CollectionTransformer<PresentationField, Map.Entry<String, PresentationField>, PresentationFieldToMapEntryTransformer>(PresentationFieldToMapEntryTransformer.getInstance()).transformToList(Arrays.asList(presentationFields))));
	}

	/*
	 * @see #getName()
	 * @see #Presentation(Class presentationFunctionClass, String name, Locale locale)
	 */
	private String name;

	/**
	 * Returns the name of the presentation as passed in the <code>Presentation</code> constructor during instantiation.
	 * @return name of this <code>Presentation</code> <code>String</code>
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * @see #Presentation(Class presentationFunctionClass, String name, Locale locale)
	 */
	private HashMap<String, PresentationField> presentationFields = new HashMap<>();

	/**
	 * @see #getPresentationActions()
	 */
	private LinkedList<String> presentationActions = new LinkedList<>();

	/**
	 * Returns the live list, not a copy, so changes by callers alter this presentation.
	 */
	LinkedList<String> getPresentationActions() {
		return this.presentationActions;
	}

	/**
	 * Returns the presentation fields of this presentation, keyed by their names.
	 * @return presentation fields as <code>HashMap&lt;String, PresentationField&gt;</code>
	 */
	public final HashMap<String, PresentationField> getPresentationFields() {
		// Returns the live map, not a copy.
		return this.presentationFields;
	}

	/**
	 * Returns the 'presentation field' having the name passed as the argument.
	 * @param presentationFieldName
	 *        name of the 'presentation field'
	 * @return 'presentation field' with the name passed as the argument
	 * @throws PresentationFieldMissingException
	 *         if a 'presentation field' name passed to the method is not the name of a 'presentation field' of this 'presentation'.
	 */
	public final PresentationField getPresentationField(String presentationFieldName) throws ASPLException {
		// An unknown name throws rather than returning null.
		if (this.presentationFields.containsKey(presentationFieldName))
			return this.presentationFields.get(presentationFieldName);
		else
			throw new PresentationFieldMissingException(presentationFieldName, this.name);
	}

	/**
	 * Sets the in/out mode of an (existing) 'presentation field'.
	 * @param presentationFieldName
	 *        name of the 'presentation field'
	 * @param mode
	 *        the in/out mode to set
	 * @throws PresentationFieldMissingException
	 *         if a 'presentation field' name passed to the method is not the name of a 'presentation field' of this 'presentation'.
	 */
	public final void setPresentationFieldInOutMode(String presentationFieldName, PresentationFieldIOMode mode) throws ASPLException {
		getPresentationField(presentationFieldName).setInOutMode(mode);
	}

	/**
	 * <code>HashMap</code> of attribute names and corresponding presentation values. Attribute names correspond to the names of the 'presentation fields'.
	 * @see #Presentation(Class presentationFunctionClass, String name, Locale locale)
	 */
	private HashMap<String, PresentationValue> presentationValues = new HashMap<>();

	/**
	 * Returns the <code>Presentation</code>'s <code>HashMap</code> of attribute names and corresponding values in its present state.
	 * @return present attribute values of this <code>Presentation</code> as a <code>HashMap&lt;String, PresentationValue&gt;</code> indexed by 'presentation field' names.
	 */
	public final HashMap<String, PresentationValue> getPresentationValues() {
		// Returns the live map, so the setters below change what callers already hold.
		return this.presentationValues;
	}

	/** Resets the values of all input fields: boolean fields are set to false, other fields are removed. */
	private void eraseInputFields(Locale locale) {
		// Only input-enabled fields are touched. Boolean fields get an explicit false instead of
		// no value, so the mandatory check never fails for them.
		Locale useLocale = locale == null ? Architecture.getDefaultLocale() : locale;

		for (Map.Entry<String, PresentationField> entry : this.presentationFields.entrySet()) {
			String attributeName = entry.getKey();
			PresentationField presentationField = entry.getValue();
			if (presentationField.isInputEnabled()) {
				if (presentationField.getType().isTheBoolean())
					presentationValues.put(attributeName, presentationField.getType().getWaarValue(false, useLocale));
				else
					presentationValues.remove(attributeName);
			}
		}
	}

	/**
	 * Handles parameters named "__LINK__" plus a field name, e.g. "__LINK__code" sets field
	 * "code". The prefix is tested on the raw name, and entity references are decoded before the
	 * prefix is cut off.
	 */
	private void setPresentationInputValuesFromLinkParameters(Map<String, String> requestParameters, UserData userData) throws InvalidAttributeValueException {
		for (Map.Entry<String, String> entry : requestParameters.entrySet()) {
			String requestParameterName = entry.getKey();
			if (requestParameterName.startsWith(__LINK__)) {
				requestParameterName = HTMLEntityRefs.V4_0.fromEntityRefsToUnicodeString(requestParameterName).substring(__LINK__.length());
				if (this.presentationFields.containsKey(requestParameterName)) {
					PresentationField presentationField = this.presentationFields.get(requestParameterName);
					String parameterValue = entry.getValue();
					Locale locale = userData == null ? Architecture.getDefaultLocale() : userData.getLocale();
					if (locale == null)
						locale = Architecture.getDefaultLocale();
					// A Logical field always gets a value here. For other types, an empty or
					// absent value leaves any value already present as it was.
					if (presentationField.getType() instanceof Logical)
						if (parameterValue != null && parameterValue.length() > 0)
							presentationValues.put(requestParameterName, presentationField.getType().encode(parameterValue, userData, locale));
						else
							presentationValues.put(requestParameterName, presentationField.getType().encode(I18N.getString(locale, "Logical.False"), userData, locale)); // an absent or empty value means false
					else if (parameterValue != null && parameterValue.length() > 0) {
						// Non-Logical values are entity-decoded before encoding; Logical values
						// are encoded as received.
						presentationValues.put(requestParameterName, presentationField.getType().encode(HTMLEntityRefs.V4_0.fromEntityRefsToUnicodeString(parameterValue), userData, locale));
					}
				}
			}
		}
	}

	/**
	 * Ordinary parameters are applied first, then multipart parts. Parameter and part names are
	 * entity-decoded before they are matched against field names.
	 */
	private void setPresentationInputValuesFromReqParameters(Map<String, String> requestParameters, Collection<Part> requestMultiPartConfigParts, UserData userData) throws InvalidAttributeValueException, PartSizeExceedsLimitsException, IOException, IncompletePartException {
		for (Map.Entry<String, String> entry : requestParameters.entrySet()) {
			String parameterName = entry.getKey();
			String sanitizedPresentationFieldName = HTMLEntityRefs.V4_0.fromEntityRefsToUnicodeString(parameterName);
			if (this.presentationFields.containsKey(sanitizedPresentationFieldName)) {
				PresentationField presentationField = this.presentationFields.get(sanitizedPresentationFieldName);
				if (presentationField.isInputEnabled()) {
					String parameterValue = entry.getValue(); // can be null!
					Locale locale = userData == null ? Architecture.getDefaultLocale() : userData.getLocale();
					if (locale == null)
						locale = Architecture.getDefaultLocale();
					if (presentationField.getType() instanceof Logical) {
						if (parameterValue != null && parameterValue.length() > 0)
							presentationValues.put(sanitizedPresentationFieldName, presentationField.getType().encode(parameterValue, userData, locale));
						else
							presentationValues.put(sanitizedPresentationFieldName, presentationField.getType().encode(I18N.getString(locale, "Logical.False"), userData, locale)); // an absent or empty value means false
					} else if (parameterValue != null && parameterValue.length() > 0) {
						presentationValues.put(sanitizedPresentationFieldName, presentationField.getType().encode(HTMLEntityRefs.V4_0.fromEntityRefsToUnicodeString(parameterValue), userData, locale));
					}
				}
			}
		}

		for (Part part : requestMultiPartConfigParts) {
			String sanitizedPartName = HTMLEntityRefs.V4_0.fromEntityRefsToUnicodeString(part.getName());
			if (this.presentationFields.containsKey(sanitizedPartName)) {
				// A field that already has a value, for instance from a request parameter, ignores
				// a part of the same name.
				if (!presentationValues.containsKey(sanitizedPartName)) {
					PresentationField presentationField = this.presentationFields.get(sanitizedPartName);
					if (presentationField.isInputEnabled()) {
						Locale locale = userData == null ? Architecture.getDefaultLocale() : userData.getLocale();
						if (locale == null)
							locale = Architecture.getDefaultLocale();
						InputStream parameterInputStream = part.getInputStream();
						long partSize = part.getSize();
						// A null stream, or a size of zero or less, leaves the field without a
						// value.
						if (parameterInputStream == null || partSize <= 0) {
							// nothing to read
						} else if (partSize < MAX_PART_SIZE) {
							byte partBytes[] = new byte[(int) partSize];
							// a single read may return fewer bytes than available, so read until full or end of stream
							int bytesRead = 0;
							int count;
							// Stops at the declared size or at end of stream, whichever comes
							// first.
							while (bytesRead < partBytes.length && (count = parameterInputStream.read(partBytes, bytesRead, partBytes.length - bytesRead)) != -1)
								bytesRead += count;
							// A short stream is an error, not a truncated value. For example,
							// declared 1000 with 600 bytes read throws
							// IncompletePartException(600, 1000).
							if (bytesRead != partSize)
								throw new IncompletePartException(bytesRead, partSize);
							presentationValues.put(sanitizedPartName, presentationField.getType().encode(partBytes, userData, locale));
						} else
							throw new PartSizeExceedsLimitsException(partSize);
					}
				}
			}
		}
	}

	/**
	 * Empty, never null, until setMessage is called.
	 */
	private String message = "";

	public final String getMessage() {
		return this.message;
	}

	void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Uses the runtime class, so a subclass in another package reads the label files of that
	 * package.
	 */
	Properties getLabels(Locale locale) {
		return getPresentationLabels(getName(), locale, getClass());
	}

	/**
	 * Applies neither link parameters nor defaults. The mandatory check runs after all values are
	 * set, and values set before the exception remain.
	 */
	void setPresentationValuesIgnoringDefaults(Map<String, String> requestParameters, Collection<Part> requestMultiPartConfigParts, UserData userData) throws MandatoryFieldMissingException, InvalidAttributeValueException, PartSizeExceedsLimitsException, IOException, IncompletePartException {
		Locale useLocale = userData == null ? Architecture.getDefaultLocale() : userData.getLocale();

		// erase previous input values
		eraseInputFields(useLocale);

		// uses requestParameters
		setPresentationInputValuesFromReqParameters(requestParameters, requestMultiPartConfigParts, userData);

		// every mandatory input field must have a value
		for (PresentationField presentationField : this.presentationFields.values()) {
			String attributeName = presentationField.getName();
			// Boolean fields never trigger this, since erasing gives them false.
			if (presentationField.isInputEnabled() && presentationField.isMandatory() && presentationValues.get(attributeName) == null)
				throw new MandatoryFieldMissingException(attributeName);
		}

	}

	/**
	 * Sets the 'presentation values' from the request parameters, the multipart parts and the link parameters, then completes missing values with the locally configured defaults and the defaults of the 'presentation fields'.
	 * @param requestParameters
	 *        HTTP request parameters (including presentation values)
	 * @param requestMultiPartConfigParts
	 *        parts of a multipart request
	 * @param userData
	 *        data of the user, may be null
	 * @param locallyConfiguredPresentationDefaults
	 *        locally configured default values, keyed by 'presentation field' name
	 * @throws InvalidAttributeValueException
	 *         if a request value can not be encoded for its 'presentation field'
	 */
	void setPresentationValuesIncludingDefaults(Map<String, String> requestParameters, Collection<Part> requestMultiPartConfigParts, UserData userData, Properties locallyConfiguredPresentationDefaults) throws InvalidAttributeValueException, PartSizeExceedsLimitsException, IOException, IncompletePartException {
		// erase foregoing presentation value 'input' PresentationFields
		eraseInputFields(userData == null ? Architecture.getDefaultLocale() : userData.getLocale());

		// complete PresentationValues with values decoded from request parameters
		setPresentationInputValuesFromReqParameters(requestParameters, requestMultiPartConfigParts, userData);

		// complete PresentationValues with values from link parameters
		setPresentationInputValuesFromLinkParameters(requestParameters, userData);

		// Order of precedence: request parameters (parts only for fields still empty), then link
		// parameters, which overwrite them, then locally configured defaults, then field defaults.
		// Each default step fills only fields that have no value yet. Keys naming no field are
		// ignored. Locally configured defaults are encoded with the default locale, not the
		// user's.
		for (Map.Entry<Object, Object> locallyConfiguredDefaultEntry : locallyConfiguredPresentationDefaults.entrySet()) {
			String presentationFieldNameWithLocallyConfiguredDefault = (String) locallyConfiguredDefaultEntry.getKey();
			if (this.getPresentationFields().containsKey(presentationFieldNameWithLocallyConfiguredDefault) && !this.presentationValues.containsKey(presentationFieldNameWithLocallyConfiguredDefault))
				try {
					// A default that fails to encode is skipped, so the field's own default can
					// still apply below.
					this.presentationValues.put(presentationFieldNameWithLocallyConfiguredDefault, this.presentationFields.get(presentationFieldNameWithLocallyConfiguredDefault).getType().encode((String) locallyConfiguredDefaultEntry.getValue(), userData, Architecture.getDefaultLocale()));
				} catch (InvalidAttributeValueException iave) {
					// do nothing, leave default blank
				}
		}

		// Field defaults go in last, so they fill only what nothing else set.
		for (PresentationField presentationField : this.getPresentationFields().values()) {
			if (presentationField.getDefaultValue() != null && !this.presentationValues.containsKey(presentationField.getName()))
				this.presentationValues.put(presentationField.getName(), presentationField.getDefaultValue());
		}
	}

	/** Creates a presentation from already known fields and actions. */
	public Presentation(String name, java.util.List<PresentationField> presentationFields, java.util.List<String> presentationActions) {
		this.name = name;

		// presentationActions
		this.presentationActions = new LinkedList<>(presentationActions);

		// presentationFields
		for (PresentationField presentationField : presentationFields) {
			this.presentationFields.put(presentationField.getName(), presentationField);
			// Only List fields get nested table-row HTML here; DynamicColumnList fields are stored
			// as they are.
			if (presentationField.getType() instanceof be.TALSAZA.presentationlayer.List)
				presentationField.setTableRowHtmlNested(name, this.getClass());
		}
	}

	/**
	 * Matched case-insensitively and includes the trailing space: "action Save" gives action
	 * "Save", while "ACTIONSave" is read as a field line.
	 */
	private static final String PRESENTATIONDEF_SPECIAL_PREFIX_ACTION = "ACTION ";

	private static final int PRESENTATIONDEF_SPECIAL_PREFIX_ACTION_LENGTH = PRESENTATIONDEF_SPECIAL_PREFIX_ACTION.length();

	private static final String __LINK__ = "__LINK__";

	/**
	 * Creates a presentation by reading its definitions from the <code>.pres</code> file with the given name.
	 * @param presentationFunctionClass
	 *        class relative to which the <code>.pres</code> file is looked up.
	 * @param name
	 *        name of this <code>Presentation</code> instance, i.e. the name of the <code>.pres</code> file without its extension.
	 * @param locale
	 *        locale used to build the 'presentation fields'
	 * @throws PresentationDefinitionsIOException
	 *         if a <code>java.io.IOException</code> prevented correctly reading all 'presentation' definitions from the named presentation definitions (<code>.pres</code>) file
	 * @throws PresentationMissingException
	 *         if no resource for the 'presentation' definitions is found for the specified name
	 */
	@Deprecated
	public Presentation(Class<? extends OnLinePresentationFunction> presentationFunctionClass, String name, Locale locale) throws ASPLException {
		// Reads one definition per trimmed line and skips blank lines and lines starting with "#
		// ". "ACTION x" adds an action; any other line defines a field. After a List or
		// DynamicColumnList field, the following lines are its columns until ")", and a lone "("
		// is ignored. A nested list pushes the enclosing one onto listFieldStack, so ")" returns
		// to it. Inside a list, an ACTION line is read as a column.
		this.name = name;
		PresentationField currentListField = null;
		LinkedList<PresentationField> listFieldStack = new LinkedList<>();

		// read the presentation definitions
		try (final BufferedReader in = Architecture.getResourceReader(new StringBuilder(String.valueOf(name)).append(PRESENTATIONSUFFIX).toString(), presentationFunctionClass)) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				// process the line
				if (line.length() > 0) { // skip empty lines
					if (!line.startsWith("# ")) { // skip comment lines
						if (currentListField == null) {
							// The length check keeps substring from failing on lines shorter than
							// the prefix.
							if (line.length() >= PRESENTATIONDEF_SPECIAL_PREFIX_ACTION_LENGTH && line.substring(0, PRESENTATIONDEF_SPECIAL_PREFIX_ACTION_LENGTH).equalsIgnoreCase(PRESENTATIONDEF_SPECIAL_PREFIX_ACTION)) {
								presentationActions.addLast(line.substring(PRESENTATIONDEF_SPECIAL_PREFIX_ACTION_LENGTH).trim());
							} else {
								PresentationField presentationField = new PresentationField(line, presentationFunctionClass, locale);
								// Only top-level fields enter the map; columns are reachable only
								// through their list field.
								presentationFields.put(presentationField.getName(), presentationField);
								if (presentationField.getType() instanceof be.TALSAZA.presentationlayer.List
										|| presentationField.getType() instanceof be.TALSAZA.presentationlayer.DynamicColumnList) {
									currentListField = presentationField;
									if (currentListField.getType() instanceof be.TALSAZA.presentationlayer.List)
										currentListField.setTableRowHtml(name, presentationFunctionClass);
								}
							}
						} else {
							if (line.equals("(")) {
								// opening parenthesis is ignored
							} else if (line.equals(")")) {
								// Returns to the enclosing list, or to top level when there is
								// none.
								if (listFieldStack.size() > 0)
									currentListField = listFieldStack.removeLast();
								else
									currentListField = null;
							} else {
								PresentationField presentationField = new PresentationField(line, presentationFunctionClass, locale);
								currentListField.addColumn(presentationField);
								if (presentationField.getType() instanceof be.TALSAZA.presentationlayer.List
										|| presentationField.getType() instanceof be.TALSAZA.presentationlayer.DynamicColumnList) {
									listFieldStack.addLast(currentListField);
									currentListField = presentationField;
									if (currentListField.getType() instanceof be.TALSAZA.presentationlayer.List)
										currentListField.setTableRowHtml(name, presentationFunctionClass);
								}
							}
						}
					}
				}
			}
		} catch (IOException ioe) {
			// Fields read before the failure are discarded.
			presentationFields.clear();
			throw new PresentationDefinitionsIOException(ioe);
		} catch (ResourceNotFoundException rnfe) {
			throw new PresentationMissingException(name);
		}
	}

	/**
	 * Provides a concatenation of this <code>Presentation</code>'s <code>String</code> name and its <code>HashMap</code> <code>PresentationFields</code> toString()s.
	 * @return string representation of this <code>Presentation</code>'s <code>String</code> name and <code>HashMap</code> <code>PresentationFields</code>
	 */
	@Override
	public String toString() {
		// A null name appears as "null".
		return new StringBuilder(String.valueOf(name)).append(presentationFields).toString();
	}

}
