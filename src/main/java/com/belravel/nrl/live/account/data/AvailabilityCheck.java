/*
 * Reads the boolean Available child of a response node once, at construction, and isAvailable
 * returns that stored value.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

public class AvailabilityCheck implements SSOResource {

    private boolean mAvailable;

    public AvailabilityCheck (Node node) {
        mAvailable = node.getBooleanChildWithName("Available");
    }

    public boolean isAvailable () { return mAvailable; }
}
