/*
 * Sends the app ID and the carrier string to /custom/carriercheck with a GET, then wraps the
 * response root node in a CarrierCheck.
 */
package com.belravel.nrl.live.account.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.base.AbstractSSORestMethod;
import com.belravel.nrl.live.account.api.base.Request;
import com.belravel.nrl.live.account.api.base.SSOResponse;
import com.belravel.nrl.live.account.data.CarrierCheck;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;

public class CarrierCheckMethod extends AbstractSSORestMethod<CarrierCheck> {

    private final String PATH_CARRIER_CHECK = "/custom/carriercheck";
    /**
     * Constructor for a CarrierCheckMethod object.
     */
    public CarrierCheckMethod() {

    }

    /**
     * {@inheritDoc}
     */
    protected Request buildRequest() {
        String url = BelravelAccountManager.YC_AUTH_BASE_URL + PATH_CARRIER_CHECK;
        // Both values go into the Request's parameter map rather than through
        // ConnectionFactory.addQueryParameters, so the default query parameters the other methods
        // append are not added here.
        HashMap<String,String> params = new HashMap<String, String>(2);
        params.put("application", Config.APP_ID);
        params.put("carrier", CarrierData.getCarrierString());
        return new Request(ConnectionFactory.RequestMethod.GET, url, getDefaultHeaders(), params, null);
    }

    /**
     * {@inheritDoc}
     */
    protected CarrierCheck handleSuccessfulResponse(SSOResponse responseObj) {

        Node root = responseObj.getResponseNode();
        // All interpretation of the reply is left to the CarrierCheck constructor; this method
        // adds no checks of its own.
        return new CarrierCheck(root);
    }
}
