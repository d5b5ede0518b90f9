package com.galtenex.msp.rpc;

import java.io.InputStream;
import java.util.Map;

/**
 * <p>Class holding the answer to an HTTP request.
 * The headers, response code/message and entity input stream are
 * accessed directly as fields.
 *
 */
class EwHttpResponse {

	int code;
	Map<String, String> headers;
	String message;
	InputStream in;

	public boolean isOk() {
		return isOk(code);
	}
	/**
	 * Only 2xx codes count as success; 204 passes, 301 and 404 do not.
	 */
	public static boolean isOk(int code) {
		return (code >= 200 && code < 300);
	}
}
