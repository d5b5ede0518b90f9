// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.HttpDataReader (SDK not served by any registry): sends a DRM HTTP
// request with the SDK's Java HTTP agent and reads its response.
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

class HttpDataReader implements IDxDataReader {
    private final CDxHttpRequest request;
    private final CDxJavaHttpAgent agent;

    HttpDataReader(CDxHttpRequest request, Map<String, List<String>> headers, int timeoutSec) {
        this.request = request;
        this.agent = new CDxJavaHttpAgent(timeoutSec);
    }

    void init(Map<String, List<String>> headers) throws DrmGeneralFailureException, DrmCommunicationFailureException {
        agent.sendRequest(request, headers);
    }

    int getHttpResult() {
        return agent.getHttpResult();
    }

    Map<String, List<String>> getResponseHeaders() {
        return agent.getResponseHeaders();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        InputStream body = agent.getResponseBody();
        return body == null ? -1 : body.read(buffer, offset, length);
    }

    @Override
    public void close() {
        agent.closeResponse();
    }
}
