package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import android.net.Uri;

import java.net.URI;

/**
 * A (possibly relative) URI and the byte range of it that holds the data; a length of -1 means to the end.
 */
public final class RangedUri {

    public final long start;
    public final long length;
    private final String referenceUri;

    public RangedUri(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    public Uri resolveUri(String baseUri) {
        return Uri.parse(resolveUriString(baseUri));
    }

    public String resolveUriString(String baseUri) {
        if (baseUri == null || baseUri.isEmpty()) {
            return referenceUri;
        }
        try {
            return URI.create(baseUri).resolve(referenceUri).toString();
        } catch (IllegalArgumentException e) {
            return referenceUri;
        }
    }

    @Override
    public String toString() {
        return "RangedUri(" + referenceUri + ", " + start + ", " + length + ")";
    }
}
