package com.symetia.android.streaming.lteb.exoplayer;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.symetia.android.streaming.lteb.mapper.ManifestMapperManager;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * An HTTP data source that tells the manifest mapper about the DASH manifest it loads and asks it, for every
 * request, whether the same data can be had from the broadcast stream instead.
 */
public class LtebHttpDataSource implements HttpDataSource {

    private final HttpDataSource upstream;
    private final ManifestMapperManager manifestMapper;

    public LtebHttpDataSource(HttpDataSource upstream, ManifestMapperManager manifestMapper) {
        this.upstream = upstream;
        this.manifestMapper = manifestMapper;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        DataSpec spec = dataSpec;
        if (manifestMapper != null) {
            try {
                URL url = new URL(dataSpec.uri.toString());
                String path = url.getPath();
                if (path != null && path.endsWith(".mpd")) {
                    manifestMapper.setInputManifestUrl(url);
                } else {
                    URL mapped = manifestMapper.getMappedUrl(url);
                    if (mapped != null) {
                        spec = dataSpec.withUri(Uri.parse(mapped.toString()));
                    }
                }
            } catch (MalformedURLException e) {
                // Not an HTTP URL the mapper knows: load it as it is.
            }
        }
        return upstream.open(spec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        return upstream.read(buffer, offset, length);
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws HttpDataSourceException {
        upstream.close();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        upstream.setRequestProperty(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        upstream.clearRequestProperty(name);
    }

    @Override
    public void clearAllRequestProperties() {
        upstream.clearAllRequestProperties();
    }

    @Override
    public int getResponseCode() {
        return upstream.getResponseCode();
    }
}
