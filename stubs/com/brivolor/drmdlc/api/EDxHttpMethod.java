// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.EDxHttpMethod (SDK not served by any registry).
package com.brivolor.drmdlc.api;

public enum EDxHttpMethod {
    DX_HTTP_METHOD_GET,
    DX_HTTP_METHOD_POST
}
