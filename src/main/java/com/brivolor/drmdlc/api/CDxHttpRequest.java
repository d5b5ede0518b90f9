/*
 * Builds an HTTP request from an array of byte arrays: element 0 is the method, element 1 the URL,
 * the last element the body, and every element between is a "Name: value" header line. Headers
 * live in a map holding one value per name and can be read by position, copied out or replaced.
 */
package com.brivolor.drmdlc.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CDxHttpRequest {
	
	private EDxHttpMethod      mMethod;
	private String 				 mUrl;
	private Map<String, List<String>>  mHeaders;
	private byte[]             mBody;

	public CDxHttpRequest(byte[][] reqData_i) {
		
		// Any method text other than GET, compared ignoring case, becomes POST.
		mMethod = (new String(reqData_i[0]).equalsIgnoreCase("GET") ? EDxHttpMethod.DX_HTTP_METHOD_GET : EDxHttpMethod.DX_HTTP_METHOD_POST);
		mUrl = new String(reqData_i[1]);	
		mHeaders = new HashMap<String, List<String>>();
		
		// The first two elements and the last are skipped, so a three-element array yields no
		// headers; for {"GET", url, "A: b", body} the map gets A -> [b].
		for (int i = 2; i < reqData_i.length - 1; i++) {
			String tmpHeader = new String(reqData_i[i]);
			// Splits at the first ": "; a repeated name keeps the later line's value.
			mHeaders.put(tmpHeader.substring(0, tmpHeader.indexOf(": ")), Arrays.asList(tmpHeader.substring(tmpHeader.indexOf(": ") + 2)));
		}
		
		mBody = reqData_i[reqData_i.length - 1];
	}

	/**
	 * Positions follow HashMap iteration order, not input order; an index past the end leaves both
	 * buffers untouched.
	 */
	public void GetHttpHeader(int index_i, StringBuffer headerName_o, StringBuffer headerValue_o) {
		
		Iterator<Map.Entry<String, List<String>>> iterator = mHeaders.entrySet().iterator();		
		Integer i = 0;
		
		while(iterator.hasNext()){
			Map.Entry<String, List<String>> entry = iterator.next();
			Integer tmp = i;
			++i;				
			if (tmp == index_i) {
				headerName_o.append(entry.getKey());				
				headerValue_o.append(entry.getValue().get(0));
				break;
			}
		}
	}

	public void addHeader(String key, String value){
		if (mHeaders.containsKey(key))
			mHeaders.remove(key);
		mHeaders.put(key,Arrays.asList(value));
	}
	
	public long getHttpBodySize() {
		return mBody.length;
	}

	public Map<String, List<String>> getHttpHeaders() {
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		map.putAll(mHeaders);
		return map;
	}

	public EDxHttpMethod getHttpMethod() {
		return mMethod;
	}

	public String getHttpUrl() {
		return mUrl;
	}

	public int getNumOfHttpHeaders() {
		return mHeaders.size();
	}

	/**
	 * Copies the body into the start of the buffer; a shorter buffer returns false with nothing
	 * copied, and bytes past the body are left as they were.
	 */
	public boolean readHttpBody(byte[] buffer_io) {
		if (buffer_io.length < mBody.length)
			return false;
		
		for(int i = 0; i < mBody.length; i++)
			buffer_io[i] = mBody[i];
		
		return true;
	}
}
