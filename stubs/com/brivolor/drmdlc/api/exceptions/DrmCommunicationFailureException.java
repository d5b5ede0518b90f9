// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException (SDK not served by any registry): the DRM server could not be reached.
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmCommunicationFailureException extends Exception {
    public DrmCommunicationFailureException() {
        this(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
    }

    public DrmCommunicationFailureException(EDxDrmStatus status) {
        super(String.valueOf(status));
    }
}
