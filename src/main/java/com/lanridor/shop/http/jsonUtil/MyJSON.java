/*
 * Turns a JSON string into an instance of the given class through one shared Jackson ObjectMapper
 * that skips properties the class lacks; any parse failure returns null instead of throwing.
 */
package com.lanridor.shop.http.jsonUtil;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * JSON解析：嵌套的对象解析为HashMap，数组解析为ArrayList
 */
public class MyJSON {
    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * 解析失败时返回null
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
