// Stand-in for the Conviva SDK com.conviva.platforms.android.AndroidSystemInterfaceFactory (SDK not served by any registry).
package com.conviva.platforms.android;

import android.content.Context;

public final class AndroidSystemInterfaceFactory {
    private AndroidSystemInterfaceFactory() {
    }

    public static Object buildSecure(Context context) {
        return context.getApplicationContext();
    }
}
