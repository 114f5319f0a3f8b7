/*
 * Renders a dynamic-column list as HTML table rows. It writes one header row of column names, then
 * one row per data row, with cells in header order. String cells are HTML-escaped and missing
 * cells become a blank cell. Any other cell value is rendered by a recursive call inside a nested
 * table, so a list can contain lists. getInstance hands out one shared instance.
 */
package be.TALSAZA.presentationlayer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

/** Renders a {@link DynamicColumnListValue} as variable column table
 */
final class VariableColumnListRenderer extends Renderer {
	/***************************************************************************************************************************
	 * STATIC variables section
	 ***************************************************************************************************************************/
	private static Renderer instance= new VariableColumnListRenderer();

	/***************************************************************************************************************************
	 * STATIC and INSTANCE method section
	 ***************************************************************************************************************************/
	static Renderer getInstance() {
		return instance;
	}

	private VariableColumnListRenderer() {
	}

	/**
	 * Escapes the five characters that are special in HTML text and attribute values; null becomes
	 * an empty string.
	 */
	private static String escapeHtml(String text) {
		if (text == null) return "";
		StringBuilder escaped = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	@Override
	String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		return "";
	}

	@Override
	String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		DynamicColumnListValue dynamicColumnListValue= (DynamicColumnListValue) presentationFieldValue;
		LinkedList<String> columnList = dynamicColumnListValue.getColumnList();
		// The initial capacity assumes 30 characters per cell; for example, 4 rows by 3 columns
		// reserves 360.
		StringBuilder fieldHtml = new StringBuilder(30 * dynamicColumnListValue.getRowList().size() * columnList.size()) ;
		//First produce html header
		fieldHtml.append("<tr>") ;
		for (String columnName: columnList) {
			fieldHtml.append("<th>").append(escapeHtml(columnName)).append("</th>") ;
		}
		fieldHtml.append("</tr>") ;
		String currentRowClassName= "tr1";
		LinkedList<HashMap<String,PresentationValue>> rowList= dynamicColumnListValue.getRowList();
		for (HashMap<String,PresentationValue> row: rowList) {
			StringBuffer rowHtml=new StringBuffer(new StringBuilder().append("<tr class=\"").append(currentRowClassName).append("\">").toString());  
			// Alternates the row class, so rows get tr1, tr2, tr1 and so on, starting with tr1.
			currentRowClassName= (currentRowClassName.equalsIgnoreCase("tr1")) ? "tr2":"tr1";
			for (String columnName: columnList) {
				// Cells are looked up by column name, so a row entry whose key is not in the
				// column list is never shown.
				PresentationValue entryColumnValue = row.get(columnName) ;
				if (entryColumnValue != null) {
					if (entryColumnValue instanceof StringValue) {
						rowHtml.append(new StringBuilder().append("<td>").append(escapeHtml(((StringValue) entryColumnValue).getString())).append("</td>").toString()) ;
					} else {
						// The recursive call casts its value to DynamicColumnListValue, so every
						// non-string cell must be one, or a ClassCastException is thrown.
						rowHtml.append(new StringBuilder().append("<td><table class=\"nested\"><tbody>").append(getHTML(entryColumnValue, userFunction, presentationField, locale, presentationLocaleLabels)).append("</tbody></table></td>").toString()) ;
					}
				} else {
					rowHtml.append("<td> </td>") ;					
				}
			}
			rowHtml.append("</tr>") ;
			fieldHtml.append(rowHtml);
		}
		return fieldHtml.toString() ;
	}

}
