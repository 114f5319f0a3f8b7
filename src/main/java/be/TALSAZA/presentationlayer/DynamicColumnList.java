/*
 * Presentation type for list values whose columns are not known in advance. checkValidWaarValue
 * accepts a DynamicColumnListValue as is or turns a ListValue into one. String encoding always
 * fails with a localized message, and the byte and number conversions are unsupported. Every
 * rendering style maps to VariableColumnListRenderer.
 */
package be.TALSAZA.presentationlayer;

import be.SIRAPRISE.util.MyMessageFormat;

import java.util.HashMap;
import java.util.Locale;

public class DynamicColumnList extends PresentationType<DynamicColumnListValue> {

    @Override
    public DynamicColumnListValue checkValidWaarValue(PresentationValue value, UserData userData) throws InvalidAttributeValueException {
        if (!(value instanceof ListValue) && !(value instanceof DynamicColumnListValue)) {
            Locale locale = userData.getLocale();
            throw new InvalidAttributeValueException(value.toASPLString(userData), this.getClass().getSimpleName(),
                    MyMessageFormat.format(I18N.getString(locale, "DynamicColumnList.InvalidValueClass"), new String[] { getClass().getName(),
                            value.getClass().getName() }));
        }
        if (value instanceof ListValue) {
            // A ListValue is taken over row by row; its columns are the names its rows use.
            DynamicColumnListValue dynamicColumnListValue = new DynamicColumnListValue(((ListValue) value).getListName());
            for (HashMap<String, PresentationValue> row : ((ListValue) value).getRowList()) {
                // Each column is added once, in first-seen order: rows with keys {a,b} and then
                // {b,c} give columns a, b, c. The order within a single row follows the HashMap's
                // key order.
                for (String columnName : row.keySet()) {
                    if (!dynamicColumnListValue.getColumnList().contains(columnName)) {
                        dynamicColumnListValue.addColumn(columnName);
                    }
                }
                // The row map itself is appended, so the new value and the ListValue share the
                // same row objects.
                dynamicColumnListValue.append(row);
            }
            return dynamicColumnListValue;
        }
        return (DynamicColumnListValue) value;
    }

    @Override
    public DynamicColumnListValue encode(byte[] partBytes, UserData userData, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicColumnListValue encode(String val, UserData userData, Locale locale) throws InvalidAttributeValueException {
        // This type has no text form, so every string, even an empty one, is rejected.
        throw new InvalidAttributeValueException(val, this.getClass().getSimpleName(), I18N.getString(locale, "DynamicColumnList.NoEncoding"));
    }

    @Override
    public Renderer getDefaultPresentationRenderingStyle() {
        return VariableColumnListRenderer.getInstance();
    }

    @Override
    public String getNakedStringRepresentation(PresentationValue presentationValue, OnLinePresentationFunction userFunction, PresentationField presentationField,
            Locale locale) {
        // Returns the number of columns, not rows: a list with columns a, b and c reads "3".
        return Integer.toString(((DynamicColumnListValue) presentationValue).getColumnList().size());
    }

    @Override
    public Renderer getPresentationRenderingStyle(String renderingStyleName) {
        return VariableColumnListRenderer.getInstance();
    }

    @Override
    public PresentationValue getWaarValue(boolean flag, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PresentationValue getWaarValue(int value, Locale locale) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PresentationValue getWaarValue(long value, Locale locale) {
        throw new UnsupportedOperationException();
    }

}
