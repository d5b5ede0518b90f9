package com.symetia.android.streaming.lteb.streamingsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.IOException;
import java.util.List;

public class IntentUtils {

    /**
     *
     * @param ctx the application or activity context
     * @param intentFilterName the action of the service to resolve
     * @return Intent an explicit intent for the single matching service
     * @throws IOException if not exactly one service matches
     */
    public static Intent getExplicitIntent(Context ctx, String intentFilterName) throws IOException {
        Logger.verbose("-->getExplicitIntent()");

        final PackageManager pm = ctx.getPackageManager();
        // Retrieve all services that can match the given intent
        final Intent implicitIntent = new Intent(intentFilterName);
        // Flags 0 apply no extra matching filters.
        final List<ResolveInfo> resolveInfoList = pm.queryIntentServices(implicitIntent, 0);

        final int resolveInfoCount = resolveInfoList.size();
        // Exactly one matching service is required. Zero or several make the target ambiguous and
        // end in IOException.
        if (resolveInfoList == null || resolveInfoCount != 1) {
            // With 3 matches this logs "Multiple services found! [count: 3]".
            Logger.error(resolveInfoCount < 1 ? "No services found!" : "Multiple services found! [count: " + resolveInfoCount + "]");
            throw new IOException("Impossible to query Intent Services to start MSP server!");
        }

        final ResolveInfo serviceInfo = resolveInfoList.get(0);
        // Get component info and create ComponentName
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        Logger.verbose("[serviceInfo.packageName: " + packageName + "] [serviceInfo.name: " + className + "]");

        // Create a new intent
        final ComponentName component = new ComponentName(packageName, className);
        // The returned intent carries only the component; the action used for the lookup is not
        // copied.
        final Intent explicitIntent = new Intent();
        // Set the component to be explicit
        explicitIntent.setComponent(component);

        Logger.verbose("<--getExplicitIntent()");
        return explicitIntent;
    }
}
