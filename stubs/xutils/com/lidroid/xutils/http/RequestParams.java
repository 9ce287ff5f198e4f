/*
 * Stands in for xUtils 2.x's com.lidroid.xutils.http.RequestParams (xUtils 2.x is not served on
 * Maven Central). Only what this project uses: text body parameters sent as a UTF-8 form.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Body parameters of a request, kept in the order they were added (a name may repeat).
 */
public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /**
     * The parameters as an application/x-www-form-urlencoded body in UTF-8, e.g. "a=1&b=x%20y".
     * A null value is sent as an empty one ("name=").
     */
    public String getFormBody() {
        StringBuilder body = new StringBuilder();
        try {
            for (String[] param : bodyParams) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param[0], "UTF-8")).append('=');
                if (param[1] != null) {
                    body.append(URLEncoder.encode(param[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
