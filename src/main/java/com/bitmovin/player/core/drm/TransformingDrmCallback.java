/*
 * Sends DRM license requests through HttpDrmCallback and lets an optional KeyTransformer rewrite
 * the outgoing request bytes and the returned response bytes. executeKeyRequest applies
 * transformRequest, rebuilds the request only when the bytes changed, delegates to the superclass,
 * then applies transformResponse. preprocessDataSource hands request bytes to DrmKeyDataSource
 * instances.
 */
package com.bitmovin.player.core.drm;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.Arrays;
import java.util.UUID;

import com.bitmovin.player.core.network.DrmKeyDataSource;

import mediadrm.DrmKeyRequest;
import mediadrm.HttpDrmCallback;

/**
 * A DRM callback that makes it possible to transform the request and response data of key requests.
 */
public class TransformingDrmCallback extends HttpDrmCallback {

    /**
     * Null until setTransformer is called, and while null both directions pass through unchanged.
     * It is read before the request and again after it, so setting or clearing it mid-request
     * affects only the response step.
     */
    private KeyTransformer transformer;

    public interface KeyTransformer {
        byte[] transformRequest(byte[] request);

        byte[] transformResponse(byte[] response);
    }

    public TransformingDrmCallback(
            String licenseUrl,
            DataSource.Factory dataSourceFactory) {
        super(licenseUrl, false, dataSourceFactory);
    }

    public void setTransformer(KeyTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, DrmKeyRequest request) throws MediaDrmCallbackException {
        if (transformer != null) {
            byte[] transformedRequest = transformer.transformRequest(request.data);

            // Arrays.equals compares contents, so a transformer that returns a new but identical
            // array keeps the original request object.
            if (!Arrays.equals(transformedRequest, request.data)) {
                // The request is recreated so that it carries the transformed data.
                request = new DrmKeyRequest(
                        request.licenseServerUrl,
                        transformedRequest,
                        request.headers,
                        request.requestType);
            }
        }

        byte[] response = super.executeKeyRequest(uuid, request);

        return transformer != null ? transformer.transformResponse(response) : response;
    }

    @Override
    public void preprocessDataSource(DataSource dataSource, byte[] requestData) {
        // Request data reaches only DrmKeyDataSource instances; any other data source is left
        // untouched.
        if (dataSource instanceof DrmKeyDataSource) {
            ((DrmKeyDataSource) dataSource).setRequestData(requestData);
        }
    }
}
