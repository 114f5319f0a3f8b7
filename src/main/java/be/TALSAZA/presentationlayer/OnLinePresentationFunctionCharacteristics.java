package be.TALSAZA.presentationlayer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime because the function reads it reflectively. Inherited, so subclasses of an
 * annotated function share its settings.
 */
@Retention ( RetentionPolicy.RUNTIME )
@Target ( ElementType.TYPE )
@Documented
@Inherited
public @interface OnLinePresentationFunctionCharacteristics {
	// Required, since there is no default. When the annotation is absent, leaveFunctionOnExit
	// returns true.
	boolean leaveFunctionOnExit();
	/**
	 * The name of a key in the applicationLocalizer, to return the description of the function.
	 */
	String descriptionLocalizationKey();
}
