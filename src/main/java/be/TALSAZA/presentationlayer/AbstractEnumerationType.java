package be.TALSAZA.presentationlayer;

/**
 * Adds no members to PresentationType; enumeration types only share this base.
 */
public abstract class AbstractEnumerationType<VCE extends PresentationValue> extends PresentationType<VCE> {

}
