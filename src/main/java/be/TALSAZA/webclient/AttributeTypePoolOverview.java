/*
 * Lists the names of all attribute types in the shared attribute type pool. Start, resume and each
 * presentation step all rebuild the ATTRIBUTETYPELIST value from the pool's current keys, so the
 * page shows the pool as it is at that moment.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.ASPLException;
import be.TALSAZA.presentationlayer.Architecture;
import be.TALSAZA.presentationlayer.InitialPresentation;
import be.TALSAZA.presentationlayer.ListValue;
import be.TALSAZA.presentationlayer.OnLinePresentationFunctionCharacteristics;
import be.TALSAZA.presentationlayer.PresentationType;
import be.TALSAZA.presentationlayer.PresentationValue;
import be.TALSAZA.presentationlayer.StringValue;

import java.util.HashMap;
import java.util.Iterator;

/** Hook for the {@link AttributeTypePoolOverviewPresentation} web-page */
@InitialPresentation(initialPresentationClass = AttributeTypePoolOverviewPresentation.class)
@OnLinePresentationFunctionCharacteristics(leaveFunctionOnExit = false, descriptionLocalizationKey = "")
public class AttributeTypePoolOverview extends ASPLWebClientFunction {

	/** Fill html list with names of defined attribute types */
	@Override
	public void doInitialLogic() throws ASPLException {
		doPresentationLogic();
	}

	/** Fill html list with names of defined attribute types */
	@Override
	public void doPresentationLogic() throws ASPLException {
		ListValue list = new ListValue("ATTRIBUTETYPELIST");
		HashMap<String, PresentationType<?>> atpool = Architecture.getAttributeTypePool().getPool();
		// Holds the pool map's own monitor while reading its keys, which keeps out any other code
		// that synchronizes on the same map.
		synchronized (atpool) {
			for (Iterator<String> iterator = atpool.keySet().iterator(); iterator.hasNext();) {
				// Each row is keyed by NAME, the column declared in
				// AttributeTypePoolOverviewPresentation; rows follow HashMap iteration order, so
				// they are unsorted.
				HashMap<String, PresentationValue> row = new HashMap<String, PresentationValue>();
				row.put("NAME", new StringValue(iterator.next()));
				list.append(row);
			}
		}
		setPresentationValue("ATTRIBUTETYPELIST", list);
	}

	/** Fill html list with names of defined attribute types */
	@Override
	public void doResumeLogic() throws ASPLException {
		doPresentationLogic();
	}

	@Override
	public String getPresentationFunctionDescription() {
		return "Manage Attribute Pool";
	}

}
