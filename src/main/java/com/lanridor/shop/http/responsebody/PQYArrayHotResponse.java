/*
 * Adds nothing to PQYResponse; it only gives this response its own type.
 */
package com.lanridor.shop.http.responsebody;

public class PQYArrayHotResponse extends PQYResponse {
}
