/** Stand-in for XAOP's Permission: marks a method that runs only once the given permissions (or permission groups) are granted. */
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {

    /**
     * Permission names or permission group names ("android.permission-group.CAMERA").
     */
    String[] value();
}
