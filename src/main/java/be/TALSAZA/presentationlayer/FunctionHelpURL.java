package be.TALSAZA.presentationlayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for the definition of the Web Function help file location, using a URL.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FunctionHelpURL { //NOSONAR byte code annotation naming convention is made like that
  /**
   * Provides help file URL location.
   * 
   * @return the related help file location
   */
  public String url();
}
