package com.belravel.common.android.network;

import android.net.Uri;
import android.os.Build;

import com.belravel.common.android.util.DLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes synchronous HTTP requests (through the shared OkHttp client) and returns them as
 * Connections. Call these off the main thread.
 * <p>
 * DEFAULT_PARAMETERS (os, form factor, versions, carrier, screen size ...) are appended to the
 * query of the requests that ask for them, and DEFAULT_HEADERS are sent with every request.
 * The last known location is kept in LOCATION_PARAMETERS for the requests that report it.
 */
public class ConnectionFactory {

    public enum RequestMethod {
        GET, POST, PUT, DELETE, HEAD
    }

    public static int CONNECTION_FACTORY_VERSION = 1;

    public static final HashMap<String, String> DEFAULT_HEADERS = new HashMap<>();
    public static final HashMap<String, String> DEFAULT_PARAMETERS = new HashMap<>();
    public static final HashMap<String, String> LOCATION_PARAMETERS = new HashMap<>();

    /**
     * Log each request URL.
     */
    public static boolean PRINT_URLS = false;

    /**
     * Let the HTTP client answer from its cache; when false, requests ask for fresh data.
     */
    public static boolean USE_CACHE = false;

    /**
     * Send plain http URLs over https.
     */
    public static boolean USE_HTTPS = false;

    /**
     * Add the OS version ("osv") to the default parameters.
     */
    public static boolean USE_OS_PARAM = false;

    public static final String PARAM_LATITUDE = "lat";
    public static final String PARAM_LONGITUDE = "long";
    public static final String PARAM_ACCURACY = "acc";
    public static final String PARAM_OS_VERSION = "osv";

    private static final int DEFAULT_TIMEOUT = 30000;

    private ConnectionFactory() {
    }

    /**
     * Stores the position that requests with location parameters report.
     */
    public static synchronized void setLocationParameters(double latitude, double longitude, double accuracy) {
        LOCATION_PARAMETERS.put(PARAM_LATITUDE, String.valueOf(latitude));
        LOCATION_PARAMETERS.put(PARAM_LONGITUDE, String.valueOf(longitude));
        LOCATION_PARAMETERS.put(PARAM_ACCURACY, String.valueOf(accuracy));
    }

    /**
     * Appends each parameter to the URL's query, URL-encoded; null values are sent as "".
     */
    public static String addQueryParameters(String url, Map<String, String> parameters) {
        if (url == null || parameters == null || parameters.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> parameter : new HashMap<>(parameters).entrySet()) {
            if (parameter.getKey() == null) continue;
            builder.appendQueryParameter(parameter.getKey(),
                    parameter.getValue() != null ? parameter.getValue() : "");
        }
        return builder.build().toString();
    }

    /**
     * The URL with the default (and, if asked for, the location) parameters added.
     */
    public static String urlWithParameters(String url, boolean useDefaultParameters, boolean useLocationParameters) {
        HashMap<String, String> parameters = new HashMap<>();
        if (useDefaultParameters) parameters.putAll(defaultParameters());
        if (useLocationParameters) {
            synchronized (ConnectionFactory.class) {
                parameters.putAll(LOCATION_PARAMETERS);
            }
        }
        return addQueryParameters(url, parameters);
    }

    private static HashMap<String, String> defaultParameters() {
        HashMap<String, String> parameters = new HashMap<>(DEFAULT_PARAMETERS);
        if (USE_OS_PARAM) parameters.put(PARAM_OS_VERSION, Build.VERSION.RELEASE);
        return parameters;
    }

    /**
     * GET of the URL exactly as given: no default or location parameters.
     */
    public static Connection getConnectionNoParameters(String url) {
        return getConnection(url, RequestMethod.GET, null, null, null, false, false, false);
    }

    /**
     * GET of the URL with the default parameters.
     */
    public static Connection getConnection(String url) {
        return getConnection(url, RequestMethod.GET, null, null, null, true, false, false);
    }

    public static Connection getConnection(String url, RequestMethod method, byte[] body,
                                           Map<String, String> headers, Map<String, String> parameters,
                                           boolean useDefaultParameters) {
        return getConnection(url, method, body, headers, parameters, useDefaultParameters, false, false);
    }

    public static Connection getConnection(String url, RequestMethod method, byte[] body,
                                           Map<String, String> headers, Map<String, String> parameters,
                                           boolean useDefaultParameters, boolean useLocationParameters,
                                           boolean readErrorData) {
        return getConnection(url, method, body, headers, parameters, useDefaultParameters,
                useLocationParameters, readErrorData, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    /**
     * Makes the request and waits for the whole body.
     *
     * @param parameters            added to the URL's query
     * @param useDefaultParameters  add DEFAULT_PARAMETERS to the query
     * @param useLocationParameters add the last stored location to the query
     * @param readErrorData         keep the body of a non-2xx response too (servers that explain
     *                              errors in XML)
     * @param connectTimeout        milliseconds
     * @param readTimeout           milliseconds
     */
    public static Connection getConnection(String url, RequestMethod method, byte[] body,
                                           Map<String, String> headers, Map<String, String> parameters,
                                           boolean useDefaultParameters, boolean useLocationParameters,
                                           boolean readErrorData, int connectTimeout, int readTimeout) {
        String fullUrl = urlWithParameters(addQueryParameters(url, parameters), useDefaultParameters, useLocationParameters);
        if (USE_HTTPS && fullUrl != null && fullUrl.startsWith("http://")) {
            fullUrl = "https://" + fullUrl.substring("http://".length());
        }
        Connection connection = new Connection(fullUrl);
        if (fullUrl == null) return connection;
        if (method == null) method = RequestMethod.GET;

        if (PRINT_URLS) DLog.v("ConnectionFactory", method + " " + fullUrl);

        Request.Builder builder;
        try {
            builder = new Request.Builder().url(fullUrl);
        } catch (IllegalArgumentException e) {
            DLog.e("ConnectionFactory", "Bad url: " + fullUrl, e);
            connection.error = e;
            return connection;
        }

        for (Map.Entry<String, String> header : new HashMap<>(DEFAULT_HEADERS).entrySet()) {
            if (header.getKey() != null && header.getValue() != null) builder.header(header.getKey(), header.getValue());
        }
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() == null || header.getValue() == null) continue;
                // OkHttp sets the length from the body itself, and the type comes with the body.
                if (header.getKey().equalsIgnoreCase("Content-Length")) continue;
                if (header.getKey().equalsIgnoreCase("Content-Type")) contentType = header.getValue();
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!USE_CACHE) builder.header("Cache-Control", "no-cache");

        RequestBody requestBody = null;
        if (method != RequestMethod.GET && method != RequestMethod.HEAD) {
            MediaType mediaType = contentType != null ? MediaType.parse(contentType) : null;
            requestBody = RequestBody.create(mediaType, body != null ? body : new byte[0]);
        }
        builder.method(method.name(), requestBody);

        OkHttpClient client = OkConnectionFactory.getOkHttpClient(connectTimeout, readTimeout);
        Response response = null;
        try {
            response = client.newCall(builder.build()).execute();
            connection.code = response.code();
            connection.headers = response.headers().toMultimap();
            ResponseBody responseBody = response.body();
            if (responseBody != null && (response.isSuccessful() || readErrorData)) {
                connection.data = responseBody.bytes();
                MediaType type = responseBody.contentType();
                connection.contentType = type != null ? type.toString() : null;
            }
            connection.dataValid = response.isSuccessful() && connection.data != null;
        } catch (IOException | RuntimeException e) {
            DLog.e("ConnectionFactory", "Request failed: " + fullUrl + " (" + e.getClass().getSimpleName()
                    + (e.getMessage() != null ? ": " + e.getMessage() : "") + ")");
            connection.error = e;
        } finally {
            if (response != null) response.close();
        }
        if (PRINT_URLS) {
            DLog.v("ConnectionFactory", String.format(Locale.US, "%d %s", connection.code, fullUrl));
        }
        return connection;
    }
}
