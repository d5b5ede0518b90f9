/*
 * Carries the method, URL, headers, query parameters and body from a rest method to RestClient.
 * The constructor stores the maps it is given by reference. addHeader and addQueryParam create a
 * map only when none was passed; otherwise they write into the caller's map.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.common.android.network.ConnectionFactory;

import java.util.HashMap;
import java.util.Map;

public class Request {

    private String requestUrl;

    private String body;

    private ConnectionFactory.RequestMethod method;

    private Map<String, String> headers;

    private HashMap<String, String> params;

    public Request(ConnectionFactory.RequestMethod method, String requestUrl, Map<String, String> headers, HashMap<String, String> params, String body) {
        this.method = method;
        this.requestUrl = requestUrl;
        // Rest methods pass the map from getDefaultHeaders, which is new for each call, so
        // addHeader changes only this request.
        this.headers = headers;
        this.body = body;
        this.params = params;
    }

    public ConnectionFactory.RequestMethod getMethod() {
        return this.method;
    }

    public String getUrl() {
        return this.requestUrl;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getBody() {
        return this.body;
    }

    public void addHeader(String key, String val) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, val);
    }

    /**
     * Both rest methods shown pass null params, so the first call here creates the map.
     */
    public void addQueryParam(String key, String val) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, val);
    }
}
