// Stand-in for Google Mobile Ads' InitializationStatus (the state of each ad adapter: none here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
