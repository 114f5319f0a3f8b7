/*
 * Enumeration presentation type whose values are 1-based positions in a fixed label array, wrapped
 * in NumberedEnumerationValue. The constructor decides once whether label matching is case
 * sensitive. encode then maps text to a position, either by label or by numeric index, while
 * getNakedStringRepresentation and toString map a position back to its label. Each factory and
 * validity check keeps positions within 1..labels.length, and otherwise throws
 * InvalidAttributeValueException listing the labels. Radio buttons are the default rendering.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 *         <p>
 *         This presentation type is an enumeration type consisting of values
 *         identified by an integer value.
 * 
 * @see NumberedEnumerationValue
 */
public abstract class NumberedEnumerationType extends
		AbstractEnumerationType<NumberedEnumerationValue> {
	
	/**
	 * Set only by the constructor and read by encode; false means labels are matched ignoring
	 * case.
	 */
	private boolean caseSensitive = false;
	/**
	 * Stored as given; the value at position i shows labels[i-1].
	 */
	private String[] labels;
	
	/**
	 * The enumeration type becomes case sensitive when two labels differ
	 * only in case.
	 */
	public NumberedEnumerationType(String[] labels) {
		this.labels = labels;
		HashSet<String> s = new HashSet<String>();
		// Scans the upper-cased labels for a duplicate and stops at the first one. E.g.
		// {"Yes","YES"} makes the type case sensitive, while {"Yes","No"} does not, and an exact
		// duplicate such as {"A","A"} also sets the flag.
		for (int i = 0; i < labels.length && !caseSensitive; i++) {
			String ucLabel = labels[i].toUpperCase();
			if (s.contains(ucLabel)) {
				caseSensitive = true;
			} else {
				s.add(ucLabel);
			}
		}
	}
	
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	final String[] getLabels() {
		return labels;
	}
	
	
	public final NumberedEnumerationValue checkValidWaarValue(
			PresentationValue value, UserData u)
			throws InvalidAttributeValueException {
		if (!(value instanceof NumberedEnumerationValue)) {
			Locale locale = u.getLocale();
			throw new InvalidAttributeValueException(value.toASPLString(u),
					this.getClass().getSimpleName(), MyMessageFormat.format(
							I18N.getString(locale,
									"DynamicColumnList.InvalidValueClass"),
							new String[] { this.getClass().getName(),
									value.getClass().getName() }));
		} else {
			NumberedEnumerationValue numberedEnumerationValue = (NumberedEnumerationValue) value;
			int i = numberedEnumerationValue.getIntegerValue();
			// The position must lie in 1..labels.length; the error lists the labels as a set, in
			// HashSet order.
			if (i < 1 || i > labels.length) {
				throw new InvalidAttributeValueException(Integer.toString(i),
						this.getClass().getSimpleName(), new HashSet<Object>(
								Arrays.asList(labels)).toString());
			} else {
				return numberedEnumerationValue;
			}
		}
	}
	
	
	public final NumberedEnumerationValue encode(byte[] string, UserData user,
			Locale locale) {
		throw new UnsupportedOperationException();
	}
	
	
	public final NumberedEnumerationValue encode(String string, UserData user,
			Locale locale) throws InvalidAttributeValueException {
		// The first matching label wins and gives its 1-based position; e.g. with labels
		// {"Red","Green"} and no case clash, "green" yields 2.
		for (int c = 0; c < labels.length; c++) {
			if ((labels[c].equalsIgnoreCase(string) && !caseSensitive)
					|| (labels[c].equals(string) && caseSensitive)) {
				return new NumberedEnumerationValue(c + 1, this);
			}
		}
		
		// Otherwise the text is read as an index; non-numeric text or an index outside 1..label
		// count falls through to the exception.
		try {
			// Labels are tried before numbers, so a label that looks like a number wins; e.g. with
			// labels {"2","1"}, "1" encodes as position 2.
			int index = Integer.parseInt(string);
			if (index >= 1 && index <= labels.length) {
				return new NumberedEnumerationValue(index, this);
			} else {
				// This will generate an InvalidAttributeValueException!
			}
		} catch (NumberFormatException e) {
			// This will generate an InvalidAttributeValueException!
		}
		
		throw new InvalidAttributeValueException(string, this.getClass()
				.getSimpleName(), new HashSet<Object>(Arrays.asList(labels))
				.toString());
	}
	
	
	public final Renderer getDefaultPresentationRenderingStyle() {
		return RadioButtonRenderer.getInstance();
	}
	
	
	public final String getEmptyNakedStringRepresentation(
			PresentationField presentationField, Locale locale) {
		return "";
	}
	
	
	public final String getNakedStringRepresentation(
			PresentationValue presentationValue,
			OnLinePresentationFunction userFunction,
			PresentationField presentationField, Locale locale) {
		// A position outside 1..labels.length gives an empty string rather than an exception, and
		// so does null; any other value class is rejected.
		if (presentationValue instanceof NumberedEnumerationValue) {
			int offsetValue = ((NumberedEnumerationValue) presentationValue)
					.getIntegerValue() - 1;
			return (offsetValue < 0 || offsetValue >= labels.length) ? ""
					: labels[offsetValue];
		} else if (presentationValue == null) {
			return "";
		} else {
			throw new IllegalArgumentException(presentationValue.getClass()
					.getName());
		}
	}
	
	
	/**
	 * Keys match ignoring case, and an unknown key falls back to radio buttons, the default style.
	 */
	public final Renderer getPresentationRenderingStyle(String key) {
		if (key.equalsIgnoreCase("PASSWORD")) {
			return PassWordRenderer.getInstance();
		} else if (key.equalsIgnoreCase("TEXTBOX")) {
			return TextBoxRenderer.getInstance();
		} else if (key.equalsIgnoreCase("COMBOBOX")) {
			return ComboBoxRenderer.getInstance();
		} else {
			return RadioButtonRenderer.getInstance();
		}
	}
	
	
	public final PresentationValue getWaarValue(boolean bool, Locale locale) {
		throw new UnsupportedOperationException();
	}
	
	
	public final PresentationValue getWaarValue(int i, Locale locale)
			throws InvalidAttributeValueException {
		if (i >= 1 && i <= labels.length) {
			return new NumberedEnumerationValue(i, this);
		} else {
			// Unlike checkValidWaarValue and value, this error names the type by its fully
			// qualified class name.
			throw new InvalidAttributeValueException(Integer.toString(i),
					getClass().getName(), new HashSet<Object>(Arrays
							.asList(labels)).toString());
		}
	}
	
	
	public final PresentationValue getWaarValue(long l, Locale locale)
			throws InvalidAttributeValueException {
		// The range check runs on the long before the cast, so a value such as 4294967297 is
		// rejected rather than wrapping to position 1.
		if (l >= 1 && l <= labels.length) {
			return new NumberedEnumerationValue((int) l, this);
		} else {
			throw new InvalidAttributeValueException(Long.toString(l),
					getClass().getName(), new HashSet<Object>(Arrays
							.asList(labels)).toString());
		}
	}
	
	/**
	 * Expects a position in 1..labels.length with no check of its own; e.g. 1 gives labels[0].
	 * NumberedEnumerationValue uses it for both of its string forms.
	 */
	public final String toString(int integer) {
		return labels[integer - 1];
	}
	
	
	/**
	 * Same range rule as getWaarValue(int), but the error names the type by its simple class name.
	 */
	public final NumberedEnumerationValue value(int i)
			throws InvalidAttributeValueException {
		if (i >= 1 && i <= labels.length) {
			return new NumberedEnumerationValue(i, this);
		} else {
			throw new InvalidAttributeValueException(Integer.toString(i), this
					.getClass().getSimpleName(), new HashSet<Object>(Arrays
					.asList(labels)).toString());
		}
	}
}
