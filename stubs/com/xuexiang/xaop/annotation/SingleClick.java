/** Stand-in for XAOP's SingleClick: marks a click method whose repeat within the interval is dropped. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {

    /**
     * Minimum time between two accepted clicks, in milliseconds.
     */
    long value() default 1000;
}
