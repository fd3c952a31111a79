/** Stand-in for XUtil's CollectionUtils: emptiness check for collections. */
package com.xuexiang.xutil.common;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
