// Stand-in for the Brivolor DRM SDK com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException (SDK not served by any registry): the content is not DRM protected.
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmNotProtectedException extends Exception {
    public DrmNotProtectedException() {
        this(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
    }

    public DrmNotProtectedException(EDxDrmStatus status) {
        super(String.valueOf(status));
    }
}
