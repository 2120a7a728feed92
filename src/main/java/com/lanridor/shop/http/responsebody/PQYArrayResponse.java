/*
 * Reads the result of a response envelope as a list of maps, for bodies whose result is a JSON
 * array.
 */
package com.lanridor.shop.http.responsebody;

import java.util.ArrayList;
import java.util.HashMap;

public class PQYArrayResponse extends PQYResponse {

    /**
     * result为数组时
     */
    public ArrayList<HashMap<String, Object>> getCommonListDate() {
        return (ArrayList<HashMap<String, Object>>) result;
    }
}
