/*
 * isNull trims first, so "  " counts as empty; isNullOrEmpty does not trim, so " " gives false.
 */
package com.lanridor.shop.util;

public class StringUtil {

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(Object o) {
        return o == null || o.toString().length() == 0;
    }
}
