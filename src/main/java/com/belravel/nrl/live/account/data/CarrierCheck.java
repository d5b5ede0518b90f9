/*
 * Reads the boolean CheckPassed child of a response node once, at construction, and isCheckPassed
 * returns that stored value.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

public class CarrierCheck implements SSOResource {

    private boolean checkPassed;

    public CarrierCheck (Node node) {
        checkPassed = node.getBooleanChildWithName("CheckPassed");
    }

    public boolean isCheckPassed () { return checkPassed; }
}
