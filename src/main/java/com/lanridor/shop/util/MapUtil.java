/*
 * Null-tolerant map reads: a null map, a missing key or a null value all give "", so
 * getStringInObjectMap never returns null.
 */
package com.lanridor.shop.util;

import java.util.Map;

public class MapUtil {

    /**
     * 取不到时返回""
     */
    public static Object getObjectInMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    public static String getStringInObjectMap(Map<String, Object> map, String key) {
        return getObjectInMap(map, key).toString();
    }
}
