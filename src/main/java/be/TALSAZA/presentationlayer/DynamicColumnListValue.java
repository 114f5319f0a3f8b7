/*
 * Mutable table value: an ordered list of column names and an ordered list of rows, each row a map
 * from column name to value. The getters return the internal lists themselves, so callers change
 * the table through them.
 */
package be.TALSAZA.presentationlayer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public final class DynamicColumnListValue implements PresentationValue {
    private LinkedList<String> columnList = new LinkedList<>();
    private String listName;

    private LinkedList<HashMap<String, PresentationValue>> rowList = new LinkedList<>();

    public DynamicColumnListValue(String listName) {
        this.listName = listName;
    }

    /**
     * Makes no duplicate check. DynamicColumnList tests getColumnList() before calling it.
     */
    public void addColumn(String attributeName) {
        this.columnList.add(attributeName);
    }

    public void addColumns(Set<String> columnList) {
        this.columnList.addAll(columnList);
    }

    public void append(HashMap<String, PresentationValue> rowValue) {
        this.rowList.addLast(rowValue);
    }

    public LinkedList<String> getColumnList() {
        return columnList;
    }

    public String getListName() {
        return listName;
    }

    public LinkedList<HashMap<String, PresentationValue>> getRowList() {
        return rowList;
    }

    @Override
    public String toString() {
        return this.rowList.toString();
    }

    /**
     * Like toString, this prints only the rows in list form and leaves out the list name and the
     * columns.
     */
    @Override
    public String toASPLString(UserData userData) {
        return this.rowList.toString();
    }
}
