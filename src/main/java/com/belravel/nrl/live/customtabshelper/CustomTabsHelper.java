package com.belravel.nrl.live.customtabshelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser package to open Custom Tabs with.
 */
public class CustomTabsHelper {

    private static String sPackageNameToUse;

    private CustomTabsHelper() {
    }

    /**
     * Returns the package of a browser that supports Custom Tabs: the user's default browser when it
     * does, otherwise the first one that does. Returns null when no installed browser supports them.
     * The answer is cached for the life of the process.
     */
    public static String getPackageNameToUse(Context context) {
        if (sPackageNameToUse != null) {
            return sPackageNameToUse;
        }

        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        String defaultViewHandler = null;
        ResolveInfo defaultInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultInfo != null && defaultInfo.activityInfo != null) {
            defaultViewHandler = defaultInfo.activityInfo.packageName;
        }

        List<String> supporting = new ArrayList<>();
        int queryFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : 0;
        for (ResolveInfo info : pm.queryIntentActivities(activityIntent, queryFlags)) {
            if (info.activityInfo == null) {
                continue;
            }
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }

        if (supporting.isEmpty()) {
            sPackageNameToUse = null;
        } else if (!TextUtils.isEmpty(defaultViewHandler) && supporting.contains(defaultViewHandler)) {
            sPackageNameToUse = defaultViewHandler;
        } else {
            sPackageNameToUse = supporting.get(0);
        }
        return sPackageNameToUse;
    }
}
