package be.TALSAZA.presentationlayer;

final class InOutMode 
{
  private static final int _IN          = 1;
  private static final int _OUT         = 0;
  /**
   * Indexed by mode, so _OUT must stay 0 and _IN 1 to match the order of this array.
   */
  private static final String[] modes   = {"OUT","IN"};
  
  static final InOutMode IN     = new InOutMode(_IN);
  static final InOutMode OUT    = new InOutMode(_OUT);
  
  private int mode;
  
  private InOutMode (int mode)  
  { this.mode = mode;}

  @Override
  public String toString () 
  { return modes[mode];}
  
}
