/*
 * Named, ordered collection of rows, each a map from field name to presentation value, for use by
 * the List type.
 */
package be.TALSAZA.presentationlayer;

import java.util.HashMap;
import java.util.LinkedList;

public  class ListValue implements PresentationValue
{
  private String listName;
  /**
   * Starts empty and grows only at its end through append. getRowList hands out this same list, so
   * changes made through it are seen by List and by toString.
   */
  private LinkedList<HashMap<String,PresentationValue>> rowList = new LinkedList<HashMap<String,PresentationValue>>();

  public ListValue (String listName) 
  { this.listName = listName;}

  public void append (HashMap<String,PresentationValue>  m)
  { rowList.addLast(m);}

  public String getListName ()
  { return listName;}

  public LinkedList<HashMap<String,PresentationValue>> getRowList () 
  { return rowList;}

  @Override
  public String toString ()
  { return rowList.toString();}

  @Override
  public String toASPLString (UserData userData)
  { return rowList.toString();}
}
