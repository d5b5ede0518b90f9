/*
 * Gets the Custom Tabs client once connected, and notice of disconnection.
 */
package com.belravel.nrl.live.customtabshelper;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();

}
