package com.belravel.common.android.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that the app shares, so that every request uses the same connection
 * pool and dispatcher. Callers that need other timeouts derive a client with newBuilder().
 */
public class OkConnectionFactory {

    public static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    public static final int DEFAULT_READ_TIMEOUT = 30000;

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build();

    private OkConnectionFactory() {
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The shared client with other timeouts (milliseconds); it shares the pool and dispatcher.
     */
    public static OkHttpClient getOkHttpClient(int connectTimeout, int readTimeout) {
        return getOkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }
}
