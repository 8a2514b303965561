/*
 * Stand-in for xUtils 2 (com.lidroid.xutils.http.client.HttpRequest, not served): only its HttpMethod,
 * the method HttpUtils.send uses.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
