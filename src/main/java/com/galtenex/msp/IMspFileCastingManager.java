package com.galtenex.msp;

import com.galtenex.msp.event.service.IServiceFileCastingListener;
import java.net.URI;

/**
 * Downloads the files of the file-casting services.
 */
public interface IMspFileCastingManager
{
    Service[] getDownloadedFiles(String mpd_uri, URI file_uri) throws MspException;

    void startDownload(String service_id, URI file_uri) throws MspException;

    void cancelDownload(String service_id, URI file_uri) throws MspException;

    void suspendDownload(String service_id, URI file_uri) throws MspException;

    void addServiceFileCastingListener(IServiceFileCastingListener listener);

    void removeServiceFileCastingListener(IServiceFileCastingListener listener);
}
