/*
 * Numbered enumeration; the field tests expect High as value 2.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.NumberedEnumerationType;

public class Levels extends NumberedEnumerationType {

	public Levels() {
		super(new String[] { "Low", "High" });
	}
}
