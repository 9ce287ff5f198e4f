/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.http.client.HttpRequest (xUtils 2.x is not served
 * on Maven Central). Only its HttpMethod enum, with the one method this project uses.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
