package com.pelvelio.common.util;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 取列表中每个对象的同名字段并拼接
 */
public class JoinFieldUtils {

    private JoinFieldUtils() {
    }

    /**
     * Reads the named field (declared on the element's class or a superclass) of each element
     * and joins the values with the separator, e.g. keys "k1", "k2" and "," give "k1,k2". Null
     * elements and null values count as empty text. An empty or null list gives "".
     */
    public static String joinField(List<?> list, String fieldName, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            Object value = readField(list.get(i), fieldName);
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    private static Object readField(Object item, String fieldName) {
        if (item == null) {
            return null;
        }
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(item);
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + item.getClass().getName());
    }
}
