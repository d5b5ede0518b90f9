/*
 * Runs one HTTP request passed as an array of byte arrays and exposes the result through count-,
 * index- and name-based accessors. SendRequest parses the array into a CDxHttpRequest, starts it
 * through an HttpDataReader given a 60, fills a CDxHttpResponse from the reader, copies the whole
 * body into an array and closes the reader. The accessors return 0 or null until a response object
 * exists.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.util.List;
import java.util.Map;

class CDxJniHttpAgent {

	private CDxHttpResponse m_httpResponse = null;
	private byte[]          m_httpResponseBody = null;

	public CDxJniHttpAgent() {
		m_httpResponse = null;
	}

	public byte[] GetBody() {
		return m_httpResponseBody;
	}

	public int GetHttpResult() {
		if (m_httpResponse == null)
			return 0;
		else
			return m_httpResponse.getHttpResult();
	}

	public int GetNumOfResponseHeaders() {
		if (m_httpResponse == null)
			return 0;
		else
			return m_httpResponse.getNumOfHttpHeaders();
	}

	/**
	 * Linear scan with an exact, case-sensitive match; null keys are skipped and the first value
	 * of the first matching header is returned.
	 */
	public String GetResponseHeaderByName(String name_i) {
		if (m_httpResponse == null)
			return null;
		else {
			int responseHeaders = m_httpResponse.getNumOfHttpHeaders();
			
			for (int i = 0; i < responseHeaders; i++) {
				
				Map.Entry<String, List<String>> set = m_httpResponse.getHeaderAtIndex(i);
				String key = (String)(set.getKey());
				
				if(key != null && key.equals(name_i))
				{
					return (String)(set.getValue().get(0));
				}
			}
			return null;
		}
	}

	/**
	 * An index at or past the header count returns null.
	 */
	public String GetResponseHeaderNameByIndex(int index_i) {
		if (m_httpResponse == null)
			return null;
		else if (index_i >= m_httpResponse.getNumOfHttpHeaders())
			return null;
		else
			return m_httpResponse.getHeaderAtIndex(index_i).getKey();
	}

	public String GetResponseHeaderValueByIndex(int index_i) {
		if (m_httpResponse == null)
			return null;
		else if (index_i >= m_httpResponse.getNumOfHttpHeaders())
			return null;
		else
			return (String) (m_httpResponse.getHeaderAtIndex(index_i).getValue().get(0));
	}

	/**
	 * Reader start-up failures map to general or communication failure, and a failed response read
	 * to communication failure.
	 */
	public EDxDrmStatus SendRequest(byte[][] reqData_i) {
		CDxHttpRequest httpRequest = new CDxHttpRequest(reqData_i);
		HttpDataReader httpReader = new HttpDataReader(httpRequest, httpRequest.getHttpHeaders(), 60);

		try {
			httpReader.init(httpRequest.getHttpHeaders());
		} catch (DrmGeneralFailureException ex) {
			return EDxDrmStatus.DX_ERROR_GENERAL_FAILURE;
		} catch (DrmCommunicationFailureException ex) {
			return EDxDrmStatus.DX_ERROR_COMMUNICATION_FAILURE; 
		}	

		// Assigned before it is filled, so after a failed read the accessors see this new response
		// while GetBody still returns the previous request's bytes.
		m_httpResponse = new CDxHttpResponse();
		try {
			m_httpResponse.initwithHttpReader(httpReader);
		} catch (DrmCommunicationFailureException ex) {		
			httpReader.close();
			return EDxDrmStatus.DX_ERROR_COMMUNICATION_FAILURE;
		}

		// The array is sized from the response's body size so that the whole body is copied in one
		// call.
		m_httpResponseBody = new byte[m_httpResponse.GetHttpBodySize()];
		m_httpResponse.ReadHttpBody(m_httpResponseBody);
		
		httpReader.close();
		
		return EDxDrmStatus.DX_DRM_SUCCESS;
	}
}
