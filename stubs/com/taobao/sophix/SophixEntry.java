/** Stand-in for Sophix's SophixEntry: names the real Application class behind the hot-fix stub application. */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SophixEntry {

    Class<?> value();
}
