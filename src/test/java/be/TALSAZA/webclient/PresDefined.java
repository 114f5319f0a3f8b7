/*
 * Test function whose presentation logic rebuilds the ITEMS list from the current AMOUNT on every
 * request, one row per number starting at 1. Its action logic treats Double itself and passes
 * every other action to the inherited handling. Both methods read AMOUNT through an IntegerValue
 * cast.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.IntegerValue;
import be.TALSAZA.presentationlayer.ListValue;
import be.TALSAZA.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.TALSAZA.presentationlayer.PresentationValue;
import be.TALSAZA.presentationlayer.StringValue;

import java.util.HashMap;

/** A function whose presentation comes from PresDefined.pres: AMOUNT rows in ITEMS, and an action that doubles AMOUNT. */
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false, descriptionLocalizationKey = "")
public class PresDefined extends ASPLWebClientFunction {

	@Override
	public void doPresentationLogic() throws ASPLException {
		ListValue items = new ListValue("ITEMS");
		// AMOUNT 3 gives the rows item 1, item 2 and item 3; zero or a negative value gives an
		// empty list.
		for (int i = 1; i <= ((IntegerValue) getPresentationValue("AMOUNT")).getInteger(); i++) {
			HashMap<String, PresentationValue> row = new HashMap<>();
			row.put("ITEM", new StringValue("item " + i));
			items.append(row);
		}
		setPresentationValue("ITEMS", items);
	}

	@Override
	public void doActionLogic(String action) throws ASPLException {
		// Actions other than Double, OK among them, go to the inherited handling first.
		if (!action.equals("Double")) {
			super.doActionLogic(action);
		}
		setPresentationValue("AMOUNT", 2 * ((IntegerValue) getPresentationValue("AMOUNT")).getInteger());
	}
}
