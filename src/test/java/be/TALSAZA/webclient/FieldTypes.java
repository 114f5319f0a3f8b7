/*
 * Test function whose presentation logic runs on each submit and fills two output fields. If a
 * CERTIFICATE blob was posted, UPLOADED gets its byte count. A one-column dynamic table always
 * gets a single row holding the NAME value. FrameworkFunctionsTest drives it through both the
 * plain and the multipart URL.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.BlobValue;
import be.TALSAZA.presentationlayer.DynamicColumnListValue;
import be.TALSAZA.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.TALSAZA.presentationlayer.PresentationValue;
import be.TALSAZA.presentationlayer.StringValue;

import java.util.HashMap;

/** A field of each type; UPLOADED shows the size of an uploaded CERTIFICATE, TABLE the name entered. */
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false, descriptionLocalizationKey = "")
public class FieldTypes extends ASPLWebClientFunction {

	@Override
	public void doPresentationLogic() throws ASPLException {
		// Only the multipart form posts CERTIFICATE. Elsewhere it is null and UPLOADED stays
		// unset; a 1000-byte upload shows 1000.
		if (getPresentationValue("CERTIFICATE") != null) {
			setPresentationValue("UPLOADED", ((BlobValue) getPresentationValue("CERTIFICATE")).getBytes().length);
		}
		// The table's columns are named at run time, and each row map is keyed by those column
		// names.
		DynamicColumnListValue table = new DynamicColumnListValue("TABLE");
		table.addColumn("ENTERED");
		HashMap<String, PresentationValue> row = new HashMap<>();
		// String.valueOf turns a missing NAME into the text null instead of throwing.
		row.put("ENTERED", new StringValue(String.valueOf(getPresentationValue("NAME"))));
		table.append(row);
		setPresentationValue("TABLE", table);
	}
}
