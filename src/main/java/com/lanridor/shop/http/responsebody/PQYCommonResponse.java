/*
 * Exposes the result map under the name getResult, for bodies whose result is an object.
 */
package com.lanridor.shop.http.responsebody;

import java.util.HashMap;

public class PQYCommonResponse extends PQYResponse {

    public HashMap<String, Object> getResult() {
        return getCommonMapDate();
    }
}
