/*
 * Immutable holder of one int presentation value, whose plain and ASPL string forms are both its
 * decimal text.
 */
package be.TALSAZA.presentationlayer;

public final class IntegerValue implements PresentationValue
{
  private int integer;

  public IntegerValue (int i) 
  { integer = i;}

  public int getInteger ()
  { return integer;}

  @Override
  public String toString ()
  { return Integer.toString(integer);}

  @Override
  public String toASPLString (UserData userData)
  { return Integer.toString(integer);}
}
