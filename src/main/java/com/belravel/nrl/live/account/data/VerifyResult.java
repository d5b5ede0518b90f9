/*
 * Reads the Verified boolean child once at construction and returns it unchanged from isVerified.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

public class VerifyResult implements SSOResource {
    private boolean mVerified;

    public VerifyResult(Node xml) {
        mVerified = xml.getBooleanChildWithName("Verified");
    }

    public boolean isVerified() {
        return mVerified;
    }
}
