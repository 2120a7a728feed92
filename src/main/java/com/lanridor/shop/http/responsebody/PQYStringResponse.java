/*
 * Reads the result as text, giving null when the body had no result.
 */
package com.lanridor.shop.http.responsebody;

public class PQYStringResponse extends PQYResponse {

    /**
     * result为字符串时
     */
    public String getCommonStringDate() {
        return result == null ? null : result.toString();
    }
}
