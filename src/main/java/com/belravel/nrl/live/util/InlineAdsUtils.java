package com.belravel.nrl.live.util;

import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;

import java.util.HashMap;
import java.util.Map;

public class InlineAdsUtils {


    /**
     * Custom targeting parameters for inline ads.
     *
     * @return map of targeting keys to values
     */

    public static Map<String, String> getInlineAdsCustomParams() {

        // A new map on each call: empty, never null, when the customer check is not 1.
        HashMap<String, String> params = new HashMap<String, String>();

        //Add the carrier targeting param when SymetiaCustomer.isSymetia() reports 1
        if(SymetiaCustomer.isSymetia() == 1) {
            params.put("vcarrier", "Symetia");
        }

        return params;
    }

}
