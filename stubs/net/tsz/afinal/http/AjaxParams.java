/*
 * Keeps fields in insertion order, a repeated key overwriting in place, and encodes null values as
 * empty strings.
 */
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the afinal HTTP request parameters: ordered form fields. */
public class AjaxParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public AjaxParams() {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** Returns the fields as an application/x-www-form-urlencoded UTF-8 body. */
    public String toFormBody() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                body.append('=');
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
