package com.brimetro.musicbee.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A method marked with this runs only for a signed-in user; otherwise the sign-in screen opens
 * (see {@link CheckLoginAspect}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    /** When true the method never runs; a stale token is cleared when no session is open. */
    boolean value() default false;
}
