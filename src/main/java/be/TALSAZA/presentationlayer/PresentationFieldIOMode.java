/*
 * Defines the two in/out modes of a field as fixed instances; the private constructor allows no
 * others, so modes are compared with ==, as isInputEnabled does.
 */
package be.TALSAZA.presentationlayer;

public final class PresentationFieldIOMode 
{
  private static final int _IN          = 1;
  private static final int _OUT         = 0;
  /**
   * Indexed by mode, so _OUT must stay 0 and _IN 1 to match the order of this array.
   */
  private static final String[] modes   = {"OUT","IN"};
  
  public static final PresentationFieldIOMode IN     = new PresentationFieldIOMode(_IN);
  public static final PresentationFieldIOMode OUT    = new PresentationFieldIOMode(_OUT);
  
  private int mode;
  
  private PresentationFieldIOMode (int mode)  
  { this.mode = mode;}

  @Override
  public String toString () 
  { return modes[mode];}
  
}
