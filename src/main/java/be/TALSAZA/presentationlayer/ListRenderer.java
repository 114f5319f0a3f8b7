/*
 * Expands a list field's value into HTML by copying the field's row template once per row, filling
 * its column references through each column's own type and renderer, and joining the rows with
 * nothing between them.
 */
package be.TALSAZA.presentationlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Renders a {@link ListValue} row by row through the list field's table row template: in each row,
 * [[COLUMN]] becomes the column's plain text and {{COLUMN}} its rendered HTML. Any other [[...]]
 * is left for {@link HTMLPresentationHandler}, so [[NextRowStyleClassName]] alternates per row.
 */
final class ListRenderer extends Renderer {

	private static Renderer instance = new ListRenderer();

	static Renderer getInstance() {
		return instance;
	}

	private ListRenderer() {
	}

	@Override
	String getEmptyHTML(PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		// A list field without a value renders nothing, not even an empty table.
		return "";
	}

	@Override
	String getHTML(PresentationValue presentationFieldValue, OnLinePresentationFunction userFunction, PresentationField presentationField, Locale locale, Properties presentationLocaleLabels) {
		StringBuilder fieldHtml = new StringBuilder();
		// The value must be a ListValue; an empty list gives an empty string.
		for (HashMap<String, PresentationValue> row : ((ListValue) presentationFieldValue).getRowList()) {
			// Each row starts from a fresh copy of the template, so the values of one row never
			// leak into the next.
			StringBuilder rowHtml = new StringBuilder(presentationField.getTableRowHtml());
			// Columns are visited in the order they were added to the field; row entries whose
			// keys are not column names are ignored.
			for (Map.Entry<String, PresentationField> column : presentationField.getColumns().entrySet()) {
				PresentationField columnField = column.getValue();
				PresentationValue columnValue = row.get(column.getKey());
				// A column absent from the row still has its references replaced, by the type's
				// empty text and the renderer's empty HTML.
				if (columnValue == null) {
					HTMLPresentationHandler.replaceFieldReference(rowHtml, "[[" + column.getKey() + "]]", columnField.getType().getEmptyNakedStringRepresentation(columnField, locale));
					HTMLPresentationHandler.replaceFieldReference(rowHtml, "{{" + column.getKey() + "}}", columnField.getPresentationRenderer().getEmptyHTML(columnField, locale, presentationLocaleLabels));
				} else {
					HTMLPresentationHandler.replaceFieldReference(rowHtml, "[[" + column.getKey() + "]]", columnField.getType().getNakedStringRepresentation(columnValue, userFunction, columnField, locale));
					HTMLPresentationHandler.replaceFieldReference(rowHtml, "{{" + column.getKey() + "}}", columnField.getPresentationRenderer().getHTML(columnValue, userFunction, columnField, locale, presentationLocaleLabels));
				}
			}
			fieldHtml.append(rowHtml);
		}
		return fieldHtml.toString();
	}
}
