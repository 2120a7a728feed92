/*
 * Carries one request's URL and its parameters. putParam adds entries to a HashMap that starts out
 * empty. readUrl returns null until setUrl has been called.
 */
package com.lanridor.shop.http.requestbody;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class PQYRequestData implements Serializable {
    private static final long serialVersionUID = 2720429558849096062L;
    /**
     * Auto initialization
     */
    Map<String, Object> params = new HashMap<String, Object>();
    /**
     * url
     */
    String requestUrl;

    public Map getParams() {
        return params;
    }

    /**
     * Replaces the whole map by reference, so a null argument makes the next putParam throw
     * NullPointerException.
     */
    public void setParams(Map params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.requestUrl = url;
    }

    public String readUrl() {
        return this.requestUrl;
    }

    public void putParam(String key, Object value) {
        this.params.put(key, value);
    }

}
