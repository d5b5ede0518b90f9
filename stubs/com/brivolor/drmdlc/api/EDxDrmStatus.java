// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.EDxDrmStatus (SDK not served by any registry).
package com.brivolor.drmdlc.api;

public enum EDxDrmStatus {
    DX_DRM_SUCCESS,
    DX_ERROR_GENERAL_FAILURE,
    DX_ERROR_BAD_ARGUMENTS,
    DX_ERROR_COMMUNICATION_FAILURE,
    DX_ERROR_CANNOT_CONNECT_TO_SERVER
}
