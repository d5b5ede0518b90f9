// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException (SDK not served by any registry): a DRM operation failed.
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmGeneralFailureException extends Exception {
    public DrmGeneralFailureException() {
        this(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
    }

    public DrmGeneralFailureException(EDxDrmStatus status) {
        super(String.valueOf(status));
    }
}
