package com.brimetro.musicbee.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A click handler marked with this runs at most once per {@link #value()} milliseconds: a repeated
 * click on the same method within the interval is dropped (see {@link SingleClickAspect}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    /** The interval in milliseconds. */
    long value() default 1000;
}
