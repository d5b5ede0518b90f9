package com.belravel.common.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where saved media go.
 */
public class FileSystemUtils {

    private FileSystemUtils() {
    }

    /**
     * A file in the app's folder of the shared Pictures directory (created when missing), or in
     * the app's own pictures folder when shared storage cannot be written. Null when neither can
     * be made.
     */
    public static File getOutputMediaFile(Context context, String directoryName, String fileName) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName);
            if (!dir.exists() && !dir.mkdirs()) dir = null;
        }
        if (dir == null && context != null) {
            File own = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (own == null) own = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            dir = new File(own, directoryName);
            if (!dir.exists() && !dir.mkdirs()) return null;
        }
        if (dir == null) return null;
        DLog.v("FileSystem", "Media file: " + dir.getPath() + File.separator + fileName);
        return new File(dir, fileName);
    }
}
