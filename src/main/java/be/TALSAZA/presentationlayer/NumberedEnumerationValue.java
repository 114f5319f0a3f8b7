package be.TALSAZA.presentationlayer;

/**
 *         <p>
 *         This presentation type holds a numbered enumeration value.
 * 
 * @see NumberedEnumerationType
 */
public class NumberedEnumerationValue implements PresentationValue {
	
	private int integerValue;
	private NumberedEnumerationType enumerationType;
	
	/**
	 * @param integerValue
	 *            the integer value
	 * @param enumerationType
	 *            the underlying enumerationtype
	 */
	public NumberedEnumerationValue(final int integerValue,
			final NumberedEnumerationType enumerationType) {
		// No range check here; checkValidWaarValue, value and getWaarValue on the type do that.
		this.integerValue = integerValue;
		this.enumerationType = enumerationType;
	}
	
	
	public int getIntegerValue() {
		return integerValue;
	}
	
	
	public String getStringValue() {
		// The label comes from the owning type, so an out-of-range value throws here.
		return enumerationType.toString(integerValue);
	}
	
	
	public String toASPLString(UserData u) {
		return enumerationType.toString(integerValue);
	}
}
