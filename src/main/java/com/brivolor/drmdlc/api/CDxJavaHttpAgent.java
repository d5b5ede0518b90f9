/*
 * Sends one HTTP request at a time over HttpURLConnection and keeps its status, headers and body
 * stream for the caller. getUrl and sendRequest each call init to open a fresh connection, then
 * set headers where the first source to set a name wins, tracked in headersAdded: credentials
 * first, then the request's own headers (sendRequest only), then the extra map, then default
 * User-Agent and x-wap-profile values. sendRequest also writes a POST body before doRequest reads
 * the response. The getters read the last result, closeResponse releases it, and the next request
 * overwrites it.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CDxJavaHttpAgent{

	public static final String DX_WWW_AUTHENTICATE_HDR = "WWW-Authenticate";
	public static final String DX_USER_AGENT_HDR       = "User-Agent";
	public static final String DX_X_WAP_PROFILE_HDR    = "x-wap-profile";
	
	private static final String TAG = "CDxJavaHttpAgent";
	
	/**
	 * init does not reset this, so after a failed init it still holds the previous request's
	 * status.
	 */
	private int               mStatusCode = 0;
	private HttpURLConnection mConnection = null;
	private InputStream       mResponseBody = null;
	private Map<String, List<String>> mResponseHeaders = null;
	/**
	 * Seconds; init multiplies by 1000 for both the connect and read timeouts, so 60 gives 60000
	 * ms each.
	 */
	private int mHttpTimeoutInSec;
	/**
	 * Names already set on the current connection, compared case-sensitively; only the keys
	 * matter, values are always 1. init replaces it with an empty map per request.
	 */
	private Map<String, Integer> headersAdded;
	private String mHttpUser;
	private String mHttpPass;
	
	
	public CDxJavaHttpAgent(int httpTimeoutSec ) {
		mHttpTimeoutInSec = httpTimeoutSec;
	}

	/**
	 * Fetches each header by position through GetHttpHeader, which walks the map from the start
	 * each time, and adds only names not already set, so a credential Authorization wins over the
	 * request's own.
	 */
	private void addHeaders(CDxHttpRequest reqData_i) throws DrmGeneralFailureException{

		long numOfHeaders = reqData_i.getNumOfHttpHeaders();

		for(int i = 0; i < numOfHeaders; i++){
			StringBuffer headerName = new StringBuffer();
			StringBuffer headerValue = new StringBuffer();
			reqData_i.GetHttpHeader(i, headerName, headerValue);	
			if (!headersAdded.containsKey(headerName.toString())) {
				mConnection.addRequestProperty(headerName.toString(), headerValue.toString());
				headersAdded.put(headerName.toString(), 1);
			}
		}
	}

	/**
	 * getResponseCode sends the request if it has not been sent yet, so any body must already be
	 * written.
	 */
	private void doRequest() throws DrmCommunicationFailureException{

		try{
			
			
			mStatusCode    = mConnection.getResponseCode();
			Map<String, List<String>> headers = mConnection.getHeaderFields();
		
			mResponseHeaders = new HashMap<String, List<String>>();		
			for(Iterator<Entry<String, List<String>>> it = headers.entrySet().iterator(); it.hasNext(); ){
				Entry<String, List<String>> entry = it.next();
			
				// HttpURLConnection reports the status line under a null key; a value such as
				// "HTTP/1.1 200 OK" is stored as "Status Message", anything else stays under the
				// null key, which HashMap allows.
				if(entry.getKey() == null)
				{

					Pattern p = Pattern.compile("^HTTP/[0-9]\\.[0-9] [0-9]{3} .*$");

					Matcher matcher = p.matcher(entry.getValue().get(0));
					if(matcher.find())
					{
						mResponseHeaders.put("Status Message", entry.getValue());
					}
					else{
						mResponseHeaders.put(entry.getKey(), entry.getValue());
					}
				}
				else
				{
					mResponseHeaders.put(entry.getKey(), entry.getValue());
				}
			}
	
			// A 2xx status reads the input stream. Every other status reads the error stream.
			mResponseBody = null;
			// the error stream may be null when there is no content
			mResponseBody = ((mStatusCode >= HttpURLConnection.HTTP_OK && mStatusCode < HttpURLConnection.HTTP_MULT_CHOICE) ? mConnection.getInputStream() : mConnection.getErrorStream());

		}
		catch (IOException ex) {		
			// Any IOException here, timeouts included, is reported as a failure to reach the
			// server.
			throw new DrmCommunicationFailureException(EDxDrmStatus.DX_ERROR_CANNOT_CONNECT_TO_SERVER);
		}
	}
	
	/**
	 * Clears the previous response body and headers before opening, so the getters return null
	 * until doRequest succeeds again.
	 */
	private void init(String url_i) throws DrmGeneralFailureException{
		mResponseBody = null;
		mResponseHeaders = null;		
		try {
			URL url = new URL(url_i);
			headersAdded = new HashMap<String, Integer>();
			Context context = DxPlatformUtils.getContext();
			String proxyHost = System.getProperty("http.proxyHost");
			// A proxy is used only when a context exists and the http.proxyHost system property is
			// set, with the port parsed from http.proxyPort; otherwise NO_PROXY sends the request
			// directly.
			if(context != null && proxyHost != null)
			{
				String proxyPort = System.getProperty("http.proxyPort");
			
				mConnection = (HttpURLConnection)url.openConnection (new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
			}
			else
			{
				mConnection = (HttpURLConnection)url.openConnection (Proxy.NO_PROXY);
			}

			mConnection.setConnectTimeout(mHttpTimeoutInSec * 1000);
			mConnection.setReadTimeout(mHttpTimeoutInSec * 1000);

			// This must come before the body is written or the request is sent. Credentials
			// persist across requests because init does not clear them.
			if(mHttpUser != null && mHttpPass != null){
				String credentials = mHttpUser +":"+ mHttpPass;
				// NO_WRAP keeps the Base64 text free of line breaks, which would otherwise end up
				// in the header value.
				String encodedAuth = "Basic " + new String(Base64.encode(credentials.getBytes(),Base64.NO_WRAP));
				mConnection.setRequestProperty("Authorization", encodedAuth);
				// Marking Authorization stops any later header source from replacing it.
				headersAdded.put("Authorization", 1);
			}
		} 
		catch (MalformedURLException ex) {
			DrmGeneralFailureException exc = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
			exc.initCause(ex);
			throw exc;
		} 
		catch (IOException ex) {
			DrmGeneralFailureException exc = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
			exc.initCause(ex);
			throw exc;
		}
	}

	/**
	 * Only a POST with a non-empty body is written, and setDoOutput must come before
	 * getOutputStream. A write failure is thrown as a connection failure, like a failed send in
	 * doRequest, so no request is sent.
	 */
	private void writeDataToRequest( CDxHttpRequest reqData_i) throws DrmGeneralFailureException, DrmCommunicationFailureException
	{
		if(reqData_i.getHttpMethod() != EDxHttpMethod.DX_HTTP_METHOD_POST)
			return;

		long dataSize = reqData_i.getHttpBodySize();

		if(dataSize == 0)
			return;

		byte[] data = new byte[(int)dataSize];
		if(reqData_i.readHttpBody(data) == false){
			// Raised only if the body could not be copied into a buffer of its own reported size.
			DrmGeneralFailureException exc = new DrmGeneralFailureException();
			throw exc;
		}				
		mConnection.setDoOutput(true);
		try
		{
			mConnection.getOutputStream().write(data);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			DrmCommunicationFailureException exc = new DrmCommunicationFailureException(EDxDrmStatus.DX_ERROR_CANNOT_CONNECT_TO_SERVER);
			exc.initCause(e);
			throw exc;
		}
	}
	
	/**
	 * Returns without disconnecting unless both a connection and a body stream exist; close errors
	 * are ignored.
	 */
	public void closeResponse(){
		if( (mConnection == null) ||  (mResponseBody == null))
		{	
			return;
		}
		try 
		{
			mResponseBody.close();
			mConnection.disconnect();
		} catch (Exception e) {}
	}

	public String getHost(){
		if( mConnection == null)
		{
			return null;
		}
		return mConnection.getURL().getHost();
	}

	public int getHttpResult(){
		return mStatusCode;	
	}

	/**
	 * The realm given to setHttpCredentials is not stored, so this always returns null.
	 */
	public String getRealm(){
		return null;
	}

	public InputStream getResponseBody(){
		return mResponseBody;
	}

	public Map<String, List<String>> getResponseHeaders(){
		return mResponseHeaders;
	}

	/**
	 * No request method is set, so HttpURLConnection uses its default, GET; each list in the map
	 * is joined into one header value by concatenateHeaders before it is set.
	 */
	public void getUrl(String url_i, Map<String, List<String>> headers) 
	throws DrmGeneralFailureException, 
	DrmCommunicationFailureException {
		if(url_i == null){
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
		}
		init(url_i);
		if (headers != null) {
			Set<Entry<String, List<String>>> headerSet = headers.entrySet();
			if (!headerSet.isEmpty()) {
				for (Entry<String, List<String>> entry : headerSet) {
					if (!headersAdded.containsKey(entry.getKey())) {
						String value = IDxDataReader.concatenateHeaders(entry.getValue());
						Log.d("CDxJavaHttpAgent", "header added: "+entry.getKey()+" = "+value);
						mConnection.setRequestProperty(entry.getKey(), value);
						headersAdded.put(entry.getKey(), 1);
					}
				}
			}
		}

		// The defaults fill only names that no earlier source supplied.
		if (!headersAdded.containsKey(DX_USER_AGENT_HDR) && "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3" != null) {
			mConnection.setRequestProperty(DX_USER_AGENT_HDR, "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
		}
		if (!headersAdded.containsKey(DX_X_WAP_PROFILE_HDR) && "http:///www.example.com" != null) {
			mConnection.setRequestProperty(DX_X_WAP_PROFILE_HDR, "http:///www.example.com");
		}

		doRequest();
	}

	/**
	 * The order is init, request method, the request's own headers, the extra map, defaults, body,
	 * then doRequest; the method and headers must be set before the body write opens the
	 * connection.
	 */
	public void sendRequest(CDxHttpRequest reqData_i, Map<String, List<String>> headers) throws DrmGeneralFailureException, DrmCommunicationFailureException{
		String url = reqData_i.getHttpUrl();
		if(url == null){
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);	
		}

		init(url);

		if(reqData_i.getHttpMethod() == EDxHttpMethod.DX_HTTP_METHOD_GET){
			try {
				mConnection.setRequestMethod("GET");
			} catch (ProtocolException ex) {
				DrmGeneralFailureException exc = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
				exc.initCause(ex);
				throw exc;

			}
		}
		else if(reqData_i.getHttpMethod() == EDxHttpMethod.DX_HTTP_METHOD_POST){
			try {
				mConnection.setRequestMethod("POST");
			} catch (ProtocolException ex) {
				DrmGeneralFailureException exc = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
				exc.initCause(ex);
				throw exc;
			}
		}
		else{
			// Only GET and POST are accepted; any other method value fails before a connection is
			// used.
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);	
		}

		addHeaders(reqData_i);
		if (headers != null && headers.size() > 0) {
			for (Entry<String, List<String>> entry : headers.entrySet()) {
				if (!headersAdded.containsKey(entry.getKey())) {
					String value = IDxDataReader.concatenateHeaders(entry.getValue());
					Log.d("CDxJavaHttpAgent", "header added: "+entry.getKey()+" = "+value);
					mConnection.setRequestProperty(entry.getKey(), value);
					headersAdded.put(entry.getKey(), 1);
				}
			}
		}
		if (!headersAdded.containsKey(DX_USER_AGENT_HDR) && "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3" != null) {
			mConnection.setRequestProperty(DX_USER_AGENT_HDR, "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
		}
		if (!headersAdded.containsKey(DX_X_WAP_PROFILE_HDR) && "http:///www.example.com" != null) {
			mConnection.setRequestProperty(DX_X_WAP_PROFILE_HDR, "http:///www.example.com");
		}
		
		// The body goes out first because doRequest's getResponseCode completes the exchange.
		writeDataToRequest(reqData_i);	
		doRequest();		
	}

	/**
	 * Stored until replaced and applied by every later init; a null user or password turns Basic
	 * authorization off.
	 */
	public void setHttpCredentials(String realm, String user, String password){
		
		mHttpUser = user;
		mHttpPass = password;
	}
}
