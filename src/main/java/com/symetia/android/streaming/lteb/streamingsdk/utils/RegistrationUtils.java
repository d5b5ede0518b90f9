/*
 * Builds the registration parameters for a package, attaching the first signing certificate of
 * that package when one can be read.
 */
package com.symetia.android.streaming.lteb.streamingsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.galtenex.msp.MspRegistrationParameters;

public class RegistrationUtils {

    private static Signature[] getSignature(Context ctx, String packageName) throws PackageManager.NameNotFoundException {
        return ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public static MspRegistrationParameters getRegistrationParameters(Context ctx, String packageName, String[] packageReferences) {
        byte[] certificate = null;
        Signature[] signature = null;
        try {
            // An unknown package is only logged and leaves certificate null; the parameters are
            // still built.
            signature = RegistrationUtils.getSignature(ctx, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("PackageName not found to get App Signature: " + packageName);
        }
        if (signature != null && signature.length > 0) {
            // Only the first signature is used, as its encoded bytes.
            certificate = signature[0].toByteArray();
        }

        Logger.debug("Stage10: engineInterface.mspServerConnect");

        // The user id is the fixed text user_id, and the third argument is always null.
        return new MspRegistrationParameters(
                "user_id",
                packageName,
                null,
                certificate,
                packageReferences
        );
    }
}
