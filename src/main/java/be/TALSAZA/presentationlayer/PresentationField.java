/*
 * Describes one field of a presentation, built from code or from a comma-separated definition
 * line. Its default text is turned into a value once, at construction, through its type, while its
 * renderer is picked from the style name on every call. List-type fields own an ordered map of
 * column fields and a row template read from a resource after construction, recursively for nested
 * List columns. Renderers read the tab index, size and CSS class through the package-private
 * getters.
 */
package be.TALSAZA.presentationlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A 'presentation field': its name, its {@link PresentationType}, its default value and how it is
 * entered and rendered. A List or DynamicColumnList field also holds its columns, themselves
 * presentation fields, and a List field the HTML template of its table rows.
 */
public class PresentationField {

	/**
	 * Suffix of the resource that holds a list field's row template.
	 */
	private static final String TABLEROWHTML = ".tablerowhtml";

	private String name;
	private PresentationType<?> type;
	private PresentationValue defaultValue;
	private boolean mandatory;
	private int tabIndex;
	private PresentationFieldIOMode inOutMode;
	private String renderingStyleName;
	private String size;
	private String cssClass;
	/**
	 * Keeps insertion order, which is the order list rows fill their columns in.
	 */
	private LinkedHashMap<String, PresentationField> columns = new LinkedHashMap<>();
	/**
	 * Stays empty until setTableRowHtml reads a template.
	 */
	private String tableRowHtml = "";

	/**
	 * @param defaultValue text encoded by the type as the field's default; null or empty means no default
	 * @param tabIndex -1 means no tab index
	 * @param renderingStyleName "" means the type's default rendering style
	 * @param size "" means no size attribute
	 * @param cssClass "" means the renderer's default CSS class
	 * @param columns the columns of a List field, else null
	 */
	public PresentationField(String name, Class<? extends PresentationType<?>> typeClass, Locale locale, String defaultValue, boolean mandatory, int tabIndex,
			PresentationFieldIOMode inOutMode, String renderingStyleName, String size, String cssClass, Map<String, PresentationField> columns) throws ASPLException {
		// The type class is resolved to its type instance through Architecture before the common
		// constructor runs.
		this(name, Architecture.getAttributeType(typeClass), locale, defaultValue, mandatory, tabIndex, inOutMode, renderingStyleName, size, cssClass);
		if (columns != null) {
			// Each column goes through addColumn, so giving columns to a field whose type is
			// neither List nor DynamicColumnList makes this constructor throw.
			for (PresentationField column : columns.values()) {
				addColumn(column);
			}
		}
	}

	/**
	 * Builds a field from one line of a <code>.pres</code> file, its columns separated by commas:
	 * name, full type class name, default value, mandatory ("optional" or "0" for no), tab index,
	 * in/out mode ("input" or "1" for input), rendering style, size and CSS class. Only the first
	 * two are required.
	 */
	public PresentationField(String line, Class<? extends OnLinePresentationFunction> presentationFunctionClass, Locale locale) throws ASPLException {
		// The limit of 9 keeps any commas after the eighth separator inside the CSS class.
		// "NAME,x.y.StringType" gives a mandatory output field with no default, tab index -1 and
		// empty style, size and class.
		this(line.split(",", 9), presentationFunctionClass, locale);
	}

	private PresentationField(String[] words, Class<? extends OnLinePresentationFunction> presentationFunctionClass, Locale locale) throws ASPLException {
		// The default value is not trimmed, so blanks around it reach the type's encode. A
		// non-numeric tab index throws NumberFormatException, and a line without a comma fails on
		// words[1] with ArrayIndexOutOfBoundsException.
		this(words[0].trim(), Architecture.getAttributeType(words[1].trim(), presentationFunctionClass), locale, words.length > 2 ? words[2] : "",
				!(words.length > 3 && (words[3].trim().equalsIgnoreCase("optional") || words[3].trim().equals("0"))),
				words.length > 4 && words[4].trim().length() > 0 ? Integer.parseInt(words[4].trim()) : -1,
				words.length > 5 && (words[5].trim().equalsIgnoreCase("input") || words[5].trim().equals("1")) ? PresentationFieldIOMode.IN : PresentationFieldIOMode.OUT,
				words.length > 6 ? words[6].trim() : "", words.length > 7 ? words[7].trim() : "", words.length > 8 ? words[8].trim() : "");
	}

	private PresentationField(String name, PresentationType<?> type, Locale locale, String defaultValue, boolean mandatory, int tabIndex, PresentationFieldIOMode inOutMode,
			String renderingStyleName, String size, String cssClass) throws InvalidAttributeValueException {
		this.name = name;
		this.type = type;
		// Encoding happens here, without user data and in the given locale, so a bad default makes
		// construction fail with InvalidAttributeValueException.
		this.defaultValue = defaultValue == null || defaultValue.length() == 0 ? null : type.encode(defaultValue, null, locale);
		this.mandatory = mandatory;
		this.tabIndex = tabIndex;
		this.inOutMode = inOutMode;
		this.renderingStyleName = renderingStyleName;
		this.size = size;
		this.cssClass = cssClass;
	}

	public String getName() {
		return this.name;
	}

	public PresentationType<?> getType() {
		return this.type;
	}

	public boolean isInputEnabled() {
		return this.inOutMode == PresentationFieldIOMode.IN;
	}

	public boolean isMandatory() {
		return this.mandatory;
	}

	/**
	 * @return the default value, or null when the field has none
	 */
	public PresentationValue getDefaultValue() {
		return this.defaultValue;
	}

	public Renderer getPresentationRenderer() {
		// An empty style name asks the type for its default renderer; any other name is left to
		// the type to interpret.
		return this.renderingStyleName.length() == 0 ? this.type.getDefaultPresentationRenderingStyle() : this.type.getPresentationRenderingStyle(this.renderingStyleName);
	}

	public PresentationValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
		return this.type.checkValidWaarValue(value, userData);
	}

	/**
	 * Lets a function switch a field between input and output after construction; renderers read
	 * the mode on each call.
	 */
	public void setInOutMode(PresentationFieldIOMode inOutMode) {
		this.inOutMode = inOutMode;
	}

	public void addColumn(PresentationField column) throws NoColumnsInNonListFieldsException {
		// List here is this package's list presentation type, not java.util.List.
		if (!(this.type instanceof List) && !(this.type instanceof DynamicColumnList)) {
			throw new NoColumnsInNonListFieldsException(this.name, this.type.getClass().getName(), column.getName());
		}
		// A second column with the same name replaces the first but keeps its place in the order.
		this.columns.put(column.getName(), column);
	}

	/**
	 * @return the column of that name, or null when this field has none
	 */
	public PresentationField getColumn(String columnName) {
		return this.columns.get(columnName);
	}

	/**
	 * Reads the table row template of this field, the resource named after the presentation and
	 * this field with suffix ".tablerowhtml", beside the given class or else at the classpath root.
	 * Without one, the rows have no markup.
	 */
	public void setTableRowHtml(String presentationName, Class<?> resourceClass) {
		StringBuilder templateText = new StringBuilder();
		// For presentation Orders and field LINES the resource is OrdersLINES.tablerowhtml; the
		// try block closes the reader.
		try (BufferedReader in = Architecture.getResourceReader(presentationName + this.name + TABLEROWHTML, resourceClass)) {
			String line;
			while ((line = in.readLine()) != null) {
				// Lines are joined without line breaks.
				templateText.append(line);
			}
		} catch (IOException | ResourceNotFoundException e) {
			// A failure part way through drops whatever was read, so a field never keeps a partial
			// template.
			templateText.setLength(0);
		}
		this.tableRowHtml = templateText.toString();
	}

	/**
	 * Reads the table row templates of this field and of its List columns, at any depth.
	 */
	public void setTableRowHtmlNested(String presentationName, Class<?> resourceClass) {
		setTableRowHtml(presentationName, resourceClass);
		for (PresentationField column : this.columns.values()) {
			// Only List columns are descended into; DynamicColumnList columns get no template
			// here.
			if (column.getType() instanceof List) {
				column.setTableRowHtmlNested(presentationName, resourceClass);
			}
		}
	}

	Map<String, PresentationField> getColumns() {
		// The live map, not a copy; changes made through it change the field.
		return this.columns;
	}

	String getTableRowHtml() {
		return this.tableRowHtml;
	}

	int getTabIndex() {
		return this.tabIndex;
	}

	String getSize() {
		return this.size;
	}

	String getCssClass() {
		return this.cssClass;
	}
}
