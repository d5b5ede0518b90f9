// Stand-in for the OSMP player SDK com.telvinex.OSMPUtils.voLoadJNI (SDK not served by any registry): loads the native library when it is there; it is not shipped
package com.telvinex.OSMPUtils;

import java.io.File;

public final class voLoadJNI {
    private voLoadJNI() {
    }

    /** Loads the named native library from the working path's lib folder, else from the system; false when absent. */
    public static boolean loadProductLib(String workingPath, String libName) {
        if (workingPath != null) {
            File file = new File(new File(workingPath, "lib"), "lib" + libName + ".so");
            if (file.exists()) {
                try {
                    System.load(file.getAbsolutePath());
                    return true;
                } catch (UnsatisfiedLinkError e) {
                    return false;
                }
            }
        }
        try {
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
