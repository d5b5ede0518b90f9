/*
 * Performs one blocking HTTP exchange for a Request through ConnectionFactory and parses any reply
 * bytes into an XML Node tree. When the connection reports success, the node and status code are
 * wrapped in a plain SSOResponse; otherwise they go into an SSOErrorResponse, which reads the
 * error code and messages out of the node.
 */
package com.belravel.nrl.live.account.api.base;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

public class RestClient {

    public SSOResponse execute(Request serverRequest) {
        Node responseNode = null;
        ConnectionFactory.RequestMethod method = serverRequest.getMethod();
        DLog.v("YCAuth|SSO|RestMethod", "Executing RestClient SSO request at url: "
                + serverRequest.getUrl()
                + " method: "
                + method.toString()
        );

        Connection belravelConnection = ConnectionFactory
                .getConnection(
                        serverRequest.getUrl(),
                        method,
                        method == ConnectionFactory.RequestMethod.GET ? null : serverRequest.getBody().getBytes(),
                        serverRequest.getHeaders(),
                        serverRequest.getParams(),
                        false,
                        false,
                        true,
                        30000,
                        30000
                );
        DLog.v("YCAuth|RestMethod", "SSO request for url [" + serverRequest.getUrl() + "] response code: " + belravelConnection.code);
        if (belravelConnection.data != null) {
            // Error replies are parsed too, so SSOErrorResponse can read ErrorCode and UserMessage
            // from them.
            responseNode = NodeFactory.nodeFromBytes(belravelConnection.data);
        } else {
            DLog.v("YCAuth", "Connection data is null");
        }

        SSOResponse result;
        if (belravelConnection.successfulResponse()) {
            result = new SSOResponse(responseNode, belravelConnection.code);
        } else {
            // The error subclass is still returned as SSOResponse; callers tell the two apart with
            // instanceof.
            result = new SSOErrorResponse(responseNode, belravelConnection.code);
        }
        return result;
    }
}
