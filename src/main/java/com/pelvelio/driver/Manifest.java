/*
 * Holds custom permission name strings as constants in a nested permission class, so code can
 * refer to them by field instead of by literal.
 */
package com.pelvelio.driver;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.pelvelio.driver.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.pelvelio.driver.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.pelvelio.driver.permission.C2D_MESSAGE";
    }
}
