/*
 * Sends JSON-RPC 2.0 calls and notifications to a server over HTTP. call and notify build the
 * request text with getCallRequestData, which uses makeJson to turn Java values into org.json
 * values. sendHttpClient posts that text through the instance's single EwHttpClient and
 * EwHttpResponse. getCallResponseData then checks the reply's version and id and turns the result
 * back into plain Java with unmakeJson. A server URL must first be set through setServer, and an
 * optional static debug hook sees every JSON text sent and received.
 */
package com.galtenex.msp.rpc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RpcHttpJson {
    /**
     * Written into every request and compared against the "jsonrpc" member of every response.
     */
    protected static final String JSON_RPC_VERSION = "2.0";
    private static final String CONTENT_TYPE = "application/json-rpc";
    /**
     * When getCallRequestData gets this id it leaves out the "id" member, which is how JSON-RPC
     * marks a notification.
     */
    protected static final int ID_NOTIFICATION = -1;
    /**
     * volatile so a URL stored by setServer on one thread is seen by a call running on another.
     */
    protected volatile java.net.URL url;
    protected IConnectionStatusNotify connection_notify = null;
    protected int read_timeout = NO_TIMEOUT;
    protected int connect_timeout = NO_TIMEOUT;
    private boolean connection_closed = true;
    /**
     * One client and one response holder are reused for every request of this instance;
     * readResponse fills the holder in place.
     */
    private final EwHttpClient ew_http_client = new EwHttpClient();
    private final EwHttpResponse ew_http_response = new EwHttpResponse();

    public static final int NO_TIMEOUT = 0;
    public static IDebugInternal debug_internal;
    /**
     * Shared by all instances and advanced by createRequestId.
     */
    static int next_rid;

    public void setConnectionStatusNotify(IConnectionStatusNotify _connection_notify) {
        connection_notify = _connection_notify;
    }

    protected void closeConnection() {
        closeConnection(false);
    }

    private void closeConnection(boolean serverChanged) {

        if (ew_http_client != null) {
            try {
                // An IOException from close is ignored, so setServer still goes on to store the
                // new URL.
                ew_http_client.close("Disconnect CallBack");
            } catch (IOException e) {
            }
        }

    }

    public java.net.URL getServerUrl() {
        return url;
    }

    /**
     * Returns false and keeps the current connection when _url equals the stored URL. Otherwise it
     * closes the client, stores _url and returns true, e.g. setting the same URL twice returns
     * true and then false.
     */
    public boolean setServer(java.net.URL _url) {
        if (url != null && url.equals(_url)) {
            return false;
        }
        closeConnection(true);
        url = _url;
        return true;
    }

    /**
     * Post-increment, so the first id handed out is 0, then 1, 2 and so on.
     */
    static int createRequestId() {
        return next_rid++;
    }

    /**
     * Recursively turns parsed org.json values into plain Java: JSONArray becomes Object[],
     * JSONObject becomes HashMap<String,Object> and JSONObject.NULL becomes null. null, Maps,
     * Object[], String, Boolean, Integer, Long and Double pass through unchanged, and any other
     * type raises PROTOCOL_ERROR.
     */
    protected static Object unmakeJson(Object argument) throws RpcCallException, JSONException {
        if (argument == null || argument instanceof Map<?, ?>
                || argument instanceof Object[]
                || argument instanceof String
                || argument instanceof Boolean
                || argument instanceof Integer
                || argument instanceof Long
                || argument instanceof Double)
            return argument;
        else if (argument == JSONObject.NULL)
            return null;
        else if (argument instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) argument;
            Object[] array = new Object[jsonArray.length()];
            // opt(i) never misses inside the length; a JSON null element arrives as
            // JSONObject.NULL and becomes null.
            for (int i = 0; i < array.length; ++i)
                array[i] = unmakeJson(jsonArray.opt(i));
            return array;
        } else if (argument instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) argument;
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, unmakeJson(jsonObject.opt(key)));
            }
            return map;
        } else
            throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid reponse result type");
    }

    /**
     * Inverse of unmakeJson: null becomes JSONObject.NULL, Byte becomes int and Character becomes
     * a one-character String. Maps become JSONObject and Object[] and byte[] become JSONArray,
     * recursively. Float and Short are not listed and raise PROTOCOL_ERROR.
     */
    protected static Object makeJson(Object argument) throws RpcCallException, JSONException {
        if (argument == null)
            return JSONObject.NULL;
        else if (argument instanceof JSONObject
                || argument instanceof JSONArray
                || argument instanceof String
                || argument instanceof Boolean
                || argument instanceof Integer
                || argument instanceof Long
                || argument instanceof Double)
            return argument;
        else if (argument instanceof Byte)
            return ((Byte) argument).intValue();
        else if (argument instanceof Character)
            return argument.toString();
        else if (argument instanceof Map<?, ?>) {
            Map<?, ?> mapArgument = (Map<?, ?>) argument;
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : mapArgument.entrySet())
                object.put(String.valueOf(entry.getKey()), makeJson(entry.getValue()));
            return object;
        } else if (argument instanceof Object[]) {
            Object[] objectArray = (Object[]) argument;
            JSONArray array = new JSONArray();
            for (Object element : objectArray)
                array.put(makeJson(element));
            return array;
        } else if (argument instanceof byte[]) {
            byte[] byteArray = (byte[]) argument;
            JSONArray array = new JSONArray();
            for (byte element : byteArray)
                array.put(makeJson(element));
            return array;
        } else
            throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid call argument type");
    }

    /**
     * Because arguments is an Object[], params is a JSON array, and no arguments give []. Example:
     * rid 3, "ping", 1 yields "jsonrpc":"2.0", "method":"ping", "params":[1] and "id":3.
     */
    protected static String getCallRequestData(int rid, String methodName,
                                               Object... arguments) throws RpcCallException {
        JSONObject jo = null;
        try {

            jo = new JSONObject();
            jo.put("jsonrpc", JSON_RPC_VERSION);
            jo.put("method", methodName);
            jo.put("params", makeJson(arguments));
            if (rid != ID_NOTIFICATION) jo.put("id", rid);
        } catch (JSONException e) {

            throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid call arguments", e);
        }


        return jo.toString();
    }

    /**
     * Order matters: version, then id, then any error member, then errorExpected. So a remote
     * error always surfaces as RpcRemoteException even when an error was expected. Malformed text,
     * a missing "jsonrpc" or a non-integer "id" throws JSONException, which is wrapped as
     * PROTOCOL_ERROR.
     */
    protected static Object getCallResponseData(int rid, String text, boolean errorExpected) throws RpcCallException, RpcRemoteException {
        JSONObject jo = null;
        try {

            jo = new JSONObject(text);

            // Check JSON-RPC version
            if (!jo.getString("jsonrpc").equals(JSON_RPC_VERSION))
                throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid JSON version");

            // Get id
            int resp_id = jo.getInt("id");
            if (resp_id != rid)
                throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid response identifier");

            // If error, dispatch
            if (!jo.isNull("error")) {
                JSONObject jerr = jo.getJSONObject("error");
                int code = jerr.getInt("code");
                String message = jerr.getString("message");
                throw new RpcRemoteException(code, message);
            }
            // Check result
            if (errorExpected) {
                throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Error expected");
            }
            if (jo.isNull("result"))
                return null;

            return unmakeJson(jo.get("result"));

        } catch (JSONException e) {
            throw new RpcCallException(ERpcCallErrorType.PROTOCOL_ERROR, "Invalid server response data format", e);
        }

    }

    /**
     * Stored and also passed straight to the client, so it applies to later reads.
     */
    public void setReadTimeout(int timeout) {
        read_timeout = timeout;
        if (ew_http_client != null) ew_http_client.setReadTimeout(timeout);
    }

    public void setConnectTimeout(int timeout) {
        connect_timeout = timeout;
    }

    /**
     * Reports closed whenever the client says no connection is open.
     */
    public boolean isClosed() {
        if (ew_http_client == null) {
            return connection_closed;
        } else {
            return !ew_http_client.isConnectionOpened();
        }
    }

    /**
     * Falls back first to a direct map lookup and then to a scan of every entry. Values are joined
     * with single spaces and null entries are skipped, so ["a", null, "b"] gives "a b". Returns
     * null when no entry matches.
     */
    protected String getResponseHeaderField(HttpURLConnection huc, String name) {
        String field = huc.getHeaderField(name);
        if (field == null) {
            // Fall back to the raw header map and join multiple values with spaces
            Map<String, List<String>> headers = huc.getHeaderFields();
            List<String> values = headers.get(name);
            if (values == null) {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    // The == test lets a null name match the map's null key.
                    if (entry.getKey() == name || (name != null && name.equals(entry.getKey()))) {
                        values = entry.getValue();
                        break;
                    }
                }
            }
            if (values != null) {
                StringBuilder sb = new StringBuilder();
                for (String value : values) {
                    if (value != null) {
                        if (sb.length() > 0) sb.append(' ');
                        sb.append(value);
                    }
                }
                field = sb.toString();
            }
        }

        return field;
    }

    /**
     * Result of one exchange: body text, status code, reason phrase and whether the status was the
     * one the caller expected.
     */
    static class HttpResponse {
        String content;
        int http_status;
        String http_message;
        boolean as_expected;

        public String getHttpMessage() {
            // For example "HTTP 500 Internal Server Error\n" followed by the body; call puts this
            // into its error message.
            return "HTTP " + http_status + " " + http_message + "\n" + content;
        }
    }

    /**
     * Overridable hook; by default it delegates to the HTTP client path.
     */
    protected HttpResponse sendHttp(boolean expectNoContent,
                                    String request,
                                    String responseContentType) throws RpcCallException, RpcRemoteException {
        // Send request to server
        return sendHttpClient(expectNoContent, request, responseContentType);
    }

    /**
     * Requires a URL, or it raises CONFIGURATION_ERROR. A write failure and any read or status
     * failure both become CONNECTION_ERROR, carrying different messages.
     */
    protected HttpResponse sendHttpClient(boolean expectNoContent,
                                          String request,
                                          String responseContentType) throws RpcCallException, RpcRemoteException {

        if (url == null) {
            throw new RpcCallException(ERpcCallErrorType.CONFIGURATION_ERROR, "No server URL specified");
        }
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put(EwHttpClient.HEADER_ACCEPT, responseContentType);
        parms.put(EwHttpClient.HEADER_CONTENT_TYPE, responseContentType);

        // getBytes() and the String constructor below both use the platform default charset.
        byte[] b_request = request.getBytes();
        try {
            ew_http_client.open(url, b_request, parms);
            internalMessage("SOCKET: " + ew_http_client.getSocketInfo());
        } catch (IOException e) {
            throw new RpcCallException(ERpcCallErrorType.CONNECTION_ERROR,
                    "Communication error with MSP, cannot write data: " + e.getMessage(), e);
        }


        InputStream is_from_server;
        try {

            is_from_server = ew_http_client.readResponse(ew_http_response);

            int http_status = ew_http_response.code;

            if (!ew_http_response.isOk()) {
                // readResponse gives no stream for such a status; the body is in the response.
                if (ew_http_response.in != null) ew_http_response.in.close();
                throw new IOException(http_status + " " + ew_http_response.message);
            }
            // Read data from server to a temporary buffer
            try {
                ByteArrayOutputStream text_response = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n_read;
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                while ((n_read = is_from_server.read(buffer)) > 0) {
                    text_response.write(buffer, 0, n_read);
                }

                HttpResponse post = new HttpResponse();
                post.content = new String(text_response.toByteArray());
                // A notification expects 204 No Content and a call expects 200 OK, so a 200 reply
                // to a notification is marked as not expected.
                post.as_expected = (expectNoContent ? http_status == HttpURLConnection.HTTP_NO_CONTENT : http_status == HttpURLConnection.HTTP_OK);
                post.http_status = http_status;
                post.http_message = ew_http_response.message;
                return post;

            } finally {
                // Closes the stream whether the copy succeeds or fails.
                is_from_server.close();
            }
        } catch (IOException e) {

            // Wraps both the IOException built from a failed status and any read error.
            throw new RpcCallException(ERpcCallErrorType.CONNECTION_ERROR, "Server response error", e);
        }
    }

    /**
     * debug_internal is static, so one hook serves every instance; leaving it null turns tracing
     * off.
     */
    static void internalMessage(String message) {
        if (debug_internal != null)
            debug_internal.internalMessage(message);
    }

    private static void internalJsonSend(String json) {
        if (debug_internal != null) {
            debug_internal.internalJsonSend(json);
        }
    }

    private static void internalJsonReceive(String json) {
        if (debug_internal != null) {
            debug_internal.internalJsonReceive(json);
        }
    }

    /**
     * A notification answered as expected returns null without its body being parsed. Otherwise
     * the body is parsed with errorExpected set to !as_expected. If that parse fails with
     * PROTOCOL_ERROR and the status was unexpected, the failure becomes a CONNECTION_ERROR that
     * shows the HTTP status and body. Example: a notification answered 200 with a result has id
     * mismatch against -1, so it ends as "Request failed: HTTP 200 ...".
     */
    private Object call(boolean isNotification, String method, Object... args)
            throws RpcCallException, RpcRemoteException {
        int rid = isNotification ? ID_NOTIFICATION : createRequestId();
        String requestData = getCallRequestData(rid, method, args);
        internalJsonSend(requestData);
        HttpResponse post = sendHttp(isNotification, requestData, CONTENT_TYPE);
        internalJsonReceive(post.content);
        if (isNotification && post.as_expected)
            return null;

        try {
            return getCallResponseData(rid, post.content, !post.as_expected);
        } catch (RpcCallException e) {
            if (e.getErrorType() == ERpcCallErrorType.PROTOCOL_ERROR) {
                if (!post.as_expected)
                    throw new RpcCallException(ERpcCallErrorType.CONNECTION_ERROR, "Request failed: " + post.getHttpMessage());
            }

            throw e;
        }

    }

    /**
     * The result is whatever unmakeJson yields: null, String, Boolean, Integer, Long, Double,
     * Object[] or Map.
     */
    public Object call(String methodName, Object... arguments)
            throws RpcCallException, RpcRemoteException {

        return call(false, methodName, arguments);
    }

    /**
     * Any parsed result is discarded; only exceptions reach the caller.
     */
    public void notify(String methodName, Object... arguments)
            throws RpcCallException, RpcRemoteException {
        call(true, methodName, arguments);
    }

    /**
     * Receives free-form trace messages plus the raw JSON text of each request and response.
     */
    public interface IDebugInternal {
        void internalMessage(String message);

        void internalJsonSend(String json);

        void internalJsonReceive(String json);

    }

}
