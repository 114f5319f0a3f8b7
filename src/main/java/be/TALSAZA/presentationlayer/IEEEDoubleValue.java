/*
 * An immutable-by-use wrapper around one double, whose string and ASPL string forms are both
 * Double.toString of the value.
 */
package be.TALSAZA.presentationlayer;

public final class IEEEDoubleValue implements PresentationValue
{
	
	private double doublevalue;
	
	public IEEEDoubleValue(double d)
	{
		this.doublevalue = d;
	}
	
	public double getDouble()
	{
		return this.doublevalue;
	}

	@Override
	public String toString()
	{
		return Double.toString(this.doublevalue);
	}

	@Override
	public String toASPLString(@SuppressWarnings("unused") UserData userData)
	{
		return Double.toString(this.doublevalue);
	}
}
