package be.TALSAZA.presentationlayer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Wijzend naar de user {@link Presentation} die als initiele bij het starten van de {@link OnLinePresentationFunction} gebruikt wordt
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface InitialPresentation
{ Class<? extends Presentation> initialPresentationClass (); }
