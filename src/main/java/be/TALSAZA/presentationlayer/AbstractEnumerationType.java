/*
 * Abstract subtype of PresentationType that adds no members of its own.
 */
package be.TALSAZA.presentationlayer;

public abstract class AbstractEnumerationType<V extends PresentationValue> extends PresentationType<V> {

}
