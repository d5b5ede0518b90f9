/*
 * Static helpers that request, restore, release or query the duration of an offline license held
 * as a byte array. The request, restore and release methods each build a fresh session manager
 * through createSessionManager. That method gets its license source from createLicenseSource, and
 * the caller then makes one call on the manager while holding its monitor. createLicenseSource
 * stacks a user-agent factory, a metrics factory and a request-type factory under a
 * TransformingDrmCallback, and copies the non-null DRM headers onto it. For a WidevineConfig it
 * also routes request and response bodies through the optional prepare callbacks.
 * queryLicenseDuration builds its own manager from a bare license URL instead of a DrmConfig.
 */
package com.bitmovin.player.core.mediaext;

import app.util.e0_2;

import android.util.Pair;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.KeysExpiredException;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.core.drm.TransformingDrmCallback;
import com.bitmovin.player.core.network.MetricsDataSource;
import com.bitmovin.player.core.network.MetricsDataSourceFactory;
import com.bitmovin.player.core.network.RequestTypeDataSourceFactory;
import com.bitmovin.player.core.errors.WarningCallback;
import com.google.common.util.concurrent.SettableFuture;

import i4.p_2;
import i4.q_2;
import i4.t_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import s4.g0_2;
import s4.h0_2;
import s4.j0_2;
import s4.j_2;
import s4.m0_2;
import s4.o_2;

public final class DrmLicenseHelper {
    private static final nm.a LOGGER = nm.b_2.d(DrmLicenseHelper.class);

    public static String RELEASE_ERROR_MESSAGE = "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses";

    /**
     * Private constructor, because the class holds only static methods and is never instantiated.
     */
    private DrmLicenseHelper() {
    }

    /**
     * Returns null without any network work in three cases: the format is null, it has no DRM init
     * data, or findWidevineSchema finds no matching scheme data. Otherwise it builds a new session
     * manager and returns whatever its b call yields with mode value 2 and no existing license.
     */
    public static byte[] requestLicense(t_2 format, DrmConfig drmConfig, String userAgent, WarningCallback warningCallback) {
        q_2 drmInitData;
        // The assignment inside the condition reads format.v once, so the null check and the
        // schema search use the same object.
        if (format == null || (drmInitData = format.v) == null || findWidevineSchema(drmInitData) == null) {
            return null;
        }
        m0_2 sessionManager = createSessionManager(drmConfig, userAgent, warningCallback);
        byte[] license;
        // Each method here makes its one manager call while holding that manager's monitor.
        synchronized (sessionManager) {
            gm.b_2.K0(format.v != null);
            license = sessionManager.b(2, null, format);
        }
        return license;
    }

    /**
     * Hands the caller's license bytes back through the same b call with mode value 2, passing
     * m0_2.e in place of a format. Nothing is returned, and any exception from b reaches the
     * caller.
     */
    public static void restoreLicense(byte[] license, DrmConfig drmConfig, String userAgent, WarningCallback warningCallback) {
        m0_2 sessionManager = createSessionManager(drmConfig, userAgent, warningCallback);
        synchronized (sessionManager) {
            // license.getClass() acts as a null check, so a null license throws
            // NullPointerException here, before b is reached.
            license.getClass();
            sessionManager.b(2, license, m0_2.e);
        }
    }

    /**
     * Same shape as restoreLicense but with mode value 3. A null license throws
     * NullPointerException at getClass(), and failures from b are not caught.
     */
    public static void releaseLicense(byte[] license, DrmConfig drmConfig, String userAgent, WarningCallback warningCallback) {
        m0_2 sessionManager = createSessionManager(drmConfig, userAgent, warningCallback);
        synchronized (sessionManager) {
            license.getClass();
            sessionManager.b(3, license, m0_2.e);
        }
    }

    /**
     * Linear scan of the scheme data array h up to the loop bound k. It returns the first entry
     * whose a check accepts i4.l_2.d, or null when none match, including when k is zero.
     */
    private static p_2 findWidevineSchema(q_2 drmInitData) {
        for (int i = 0; i < drmInitData.k; i++) {
            p_2 schemeData = drmInitData.h[i];
            if (schemeData.a(i4.l_2.d)) {
                return schemeData;
            }
        }
        return null;
    }

    /**
     * Builds a brand-new manager on every call. getUuid().getClass() throws NullPointerException
     * for a null UUID before anything is constructed. The other constructor arguments (empty map,
     * false flags, empty int array, new e0_2, 300000L) are the same as in queryLicenseDuration.
     * The two paths therefore differ only in the UUID and the license source.
     */
    private static m0_2 createSessionManager(DrmConfig drmConfig, String userAgent, WarningCallback warningCallback) {
        // The metric callback and network config are passed as null, so license requests from
        // these helpers carry neither.
        h0_2 createLicenseSource = createLicenseSource(drmConfig, userAgent, null, null, warningCallback);
        HashMap hashMap = new HashMap();
        androidx.media3.exoplayer.hls.playlist.b_2 mediaDrmProvider = g0_2.k;
        e0_2 errorPolicy = new e0_2();
        drmConfig.getUuid().getClass();
        return new m0_2(new j_2(drmConfig.getUuid(), mediaDrmProvider, createLicenseSource, hashMap, false, new int[0], false, errorPolicy, 300000L), new o_2());
    }

    /**
     * Builds the HTTP path for license requests. A plain HTTP data source factory gets the user
     * agent, is wrapped for metrics, then is tagged with a request type. The result feeds a
     * TransformingDrmCallback aimed at drmConfig's license URL.
     */
    public static h0_2 createLicenseSource(DrmConfig drmConfig, String userAgent, MetricsDataSource.MetricCallback metricCallback, NetworkConfig networkConfig, WarningCallback warningCallback) {
        // The request type is fixed for every config, including non-Widevine ones, because the
        // instanceof branch below is the only place the config type is checked.
        HttpRequestType httpRequestType = HttpRequestType.DrmLicenseWidevine;
        androidx.media3.datasource.m_2 httpDataSourceFactory = new androidx.media3.datasource.m_2();
        httpDataSourceFactory.b = userAgent;
        TransformingDrmCallback transformingDrmCallback = new TransformingDrmCallback(drmConfig.getLicenseUrl(), new RequestTypeDataSourceFactory(httpRequestType, new MetricsDataSourceFactory(httpRequestType, httpDataSourceFactory, metricCallback), networkConfig, warningCallback));
        // A null header map adds no headers. An entry with a null key or value is skipped and
        // reported both as a SourceWarningCode.General warning and as a log line, so two bad
        // entries give two warnings. warningCallback must therefore be non-null whenever the map
        // can hold such entries.
        if (drmConfig.getHttpHeaders() != null) {
            for (Map.Entry<String, String> entry : drmConfig.getHttpHeaders().entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    warningCallback.onWarning(SourceWarningCode.General, "One DRM http header is null and will be skipped.");
                    LOGGER.d("One DRM http header is null and will be skipped.");
                } else {
                    transformingDrmCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        // Only a WidevineConfig can supply the prepare callbacks. For other configs, or when both
        // callbacks are null, no transformer is set.
        if (drmConfig instanceof WidevineConfig) {
            WidevineConfig widevineConfig = (WidevineConfig) drmConfig;
            PrepareLicenseCallback prepareLicenseCallback = widevineConfig.getPrepareLicenseCallback();
            PrepareMessageCallback prepareMessageCallback = widevineConfig.getPrepareMessageCallback();
            if (prepareLicenseCallback != null || prepareMessageCallback != null) {
                transformingDrmCallback.setTransformer(new TransformingDrmCallback.KeyTransformer() {
                    @Override // com.bitmovin.player.core.drm.TransformingDrmCallback.KeyTransformer
                    public byte[] transformRequest(byte[] request) {
                        // The callbacks were captured from the config when the license source was
                        // built. Each direction returns its input bytes unchanged when its own
                        // callback is null, so setting only one callback leaves the other
                        // direction as it is.
                        PrepareMessageCallback messageCallback = prepareMessageCallback;
                        return messageCallback != null ? messageCallback.prepareMessage(request) : request;
                    }

                    @Override // com.bitmovin.player.core.drm.TransformingDrmCallback.KeyTransformer
                    public byte[] transformResponse(byte[] response) {
                        PrepareLicenseCallback licenseCallback = prepareLicenseCallback;
                        return licenseCallback != null ? licenseCallback.prepareLicense(response) : response;
                    }
                });
            }
        }
        return transformingDrmCallback;
    }

    /**
     * Builds its own manager, using the same scheme constant that findWidevineSchema matches as
     * the UUID. It opens a session on the license through the manager's a call with mode value 1.
     * It then posts a j0_2 task through the manager's c field and blocks on a future for the
     * resulting pair. Expired keys give a (0, 0) pair instead of an error.
     */
    public static Pair<Long, Long> queryLicenseDuration(byte[] license, String licenseUrl, String userAgent) {
        try {
            androidx.media3.datasource.m_2 httpDataSourceFactory = new androidx.media3.datasource.m_2();
            httpDataSourceFactory.b = userAgent;
            o_2 eventDispatcher = new o_2();
            // Unlike createSessionManager, the license source is built directly from the URL, with
            // no headers, prepare callbacks, metrics or request-type tagging.
            m0_2 sessionManager = new m0_2(new j_2(i4.l_2.d, g0_2.k, new h0_2(licenseUrl, false, httpDataSourceFactory), new HashMap(), false, new int[0], false, new e0_2(), 300000L), eventDispatcher);
            synchronized (sessionManager) {
                license.getClass();
                s4.l_2 session;
                try {
                    // A DrmSessionException caused by KeysExpiredException returns zero durations.
                    // Any other session failure is rethrown and leaves through the outer catch.
                    session = sessionManager.a(1, license, m0_2.e);
                } catch (DrmSession.DrmSessionException e) {
                    if (e.getCause() instanceof KeysExpiredException) {
                        return Pair.create(0L, 0L);
                    }
                    throw e;
                }
                // future.get() blocks the calling thread until the posted task sets the future.
                SettableFuture future = SettableFuture.create();
                sessionManager.c.post(new j0_2(sessionManager, future, session, 0));
                try {
                    return (Pair) future.get();
                } catch (ExecutionException | InterruptedException e) {
                    throw new IllegalStateException(e);
                } finally {
                    // Runs the manager's c() whether get() returned or threw.
                    sessionManager.c();
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked ones included, is rethrown as the same object through
            // sneakyThrow, so callers see the original type even though none is declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the original object is thrown as is and the RuntimeException
        // return value is never produced. Callers write throw sneakyThrow(...) only so the
        // statement counts as ending the method.
        throw (T) thrown;
    }
}
