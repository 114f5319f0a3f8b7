/*
 * A runtime, inherited class annotation naming the help Presentation class that the HELP action
 * pops up. Without it, the servlet falls back to the function's simple name plus "Help".
 */
package be.TALSAZA.presentationlayer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
/**
 * Defining this annotation declares that the annotated {@link OnLinePresentationFunction} has an associated help {@link Presentation}.
 */
public @interface HelpPresentation
{
	
	/**
	 * Denotes the {@link Class} of the aforementioned help {@link Presentation}.
	 */
	Class<? extends Presentation> helpPresentationClass();

}
