/*
 * Holds the common envelope of code, message and result, keeping result untyped so that each
 * subclass casts it to the shape its request returns.
 */
package com.lanridor.shop.http.responsebody;

import java.util.HashMap;

/**
 * 响应体：{"code":"200","message":"…","result":…}
 */
public class PQYResponse {
    private String code;
    private String message;
    protected Object result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * result为对象时
     */
    public HashMap<String, Object> getCommonMapDate() {
        // The cast is unchecked, so a result that is not a map, such as a list, throws
        // ClassCastException here; a null result returns null.
        return (HashMap<String, Object>) result;
    }
}
