package com.belravel.common.android.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner about a file the app saved, so that it shows in the gallery at once.
 */
public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final File file;

    public MediaFileScanner(Context context, File file) {
        this.file = file;
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    /**
     * Connects to the scanner; the scan starts once connected.
     */
    public void scanFile() {
        if (file == null) return;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        DLog.v("MediaScanner", "Scanned " + path + ": " + uri);
        connection.disconnect();
    }
}
