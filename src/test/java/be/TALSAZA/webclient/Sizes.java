/*
 * Code-to-text enumeration; the field tests post code l and expect Large.
 */
package be.TALSAZA.webclient;

import be.TALSAZA.presentationlayer.TextsEnumerationType;

import java.util.Map;

public class Sizes extends TextsEnumerationType {

	public Sizes() {
		super(Map.of("S", "Small", "L", "Large"));
	}
}
