// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.CDxHttpResponse (SDK not served by any registry): the status, headers
// and body of one DRM HTTP response, read whole from an HttpDataReader.
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CDxHttpResponse {
    private int httpResult;
    private final List<Map.Entry<String, List<String>>> headers = new ArrayList<>();
    private byte[] body = new byte[0];

    void initwithHttpReader(HttpDataReader reader) throws DrmCommunicationFailureException {
        httpResult = reader.getHttpResult();
        headers.clear();
        Map<String, List<String>> responseHeaders = reader.getResponseHeaders();
        if (responseHeaders != null) {
            for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                if (entry.getKey() != null) {
                    headers.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = reader.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        } catch (IOException e) {
            throw new DrmCommunicationFailureException(EDxDrmStatus.DX_ERROR_COMMUNICATION_FAILURE);
        }
    }

    int getHttpResult() {
        return httpResult;
    }

    int getNumOfHttpHeaders() {
        return headers.size();
    }

    Map.Entry<String, List<String>> getHeaderAtIndex(int index) {
        return headers.get(index);
    }

    int GetHttpBodySize() {
        return body.length;
    }

    void ReadHttpBody(byte[] buffer) {
        System.arraycopy(body, 0, buffer, 0, Math.min(body.length, buffer.length));
    }
}
