/*
 * Builds an AdPlaybackHandler from nineteen dependencies. A PlayerFactory instance keeps nineteen
 * source objects. Each get() call reads every source, casts each value to the type the
 * AdPlaybackHandler constructor expects, and passes them in a fixed positional order to the static
 * create, which calls that constructor. The other static create only wraps nineteen sources into a
 * new PlayerFactory, so that instance must exist before get() can run.
 */
package com.bitmovin.player.core.ads;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.buffer.BufferApi;
import com.bitmovin.player.api.vr.VrApi;
import com.bitmovin.player.core.advertising.ViewGroupHolder;
import com.bitmovin.player.core.cache.CacheManager;
import com.bitmovin.player.core.cast.RefreshContinuation;
import com.bitmovin.player.core.cast.RemoteVolumeProcessingService;
import com.bitmovin.player.core.cast.RestoreStateCoroutine;
import com.bitmovin.player.core.control.AdController;
import com.bitmovin.player.core.errors.ConfigResponseCompanion;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.factories.UnsupportedSourceController;
import com.bitmovin.player.core.playback.PlayerConfig2;
import com.bitmovin.player.core.playback.SurveyData;
import com.bitmovin.player.core.store.MainContent;
import com.bitmovin.player.core.wiring.AbrController;
import com.bitmovin.player.core.wiringext.WiringContext;

public final class PlayerFactory implements bg.b_2 {
    /**
     * Each field is read only in get(), which casts its value by position: configProvider to
     * PlayerConfig, handlerProvider to Handler, sessionProvider to EventEmitter3, loaderProvider
     * to MainContent, settingsProvider to PlayerConfig2, networkProvider to
     * ConfigResponseCompanion, cacheProvider to CacheManager, bufferProvider to BufferApi and
     * trackProvider to AnalyticsSink. A value of another type fails with ClassCastException on the
     * first get() call, not at construction.
     */
    private final jh.a configProvider;
    private final jh.a handlerProvider;
    private final jh.a sessionProvider;
    private final jh.a loaderProvider;
    private final jh.a settingsProvider;
    private final jh.a networkProvider;
    private final jh.a cacheProvider;
    private final jh.a bufferProvider;
    private final jh.a trackProvider;
    /**
     * The remaining fields map the same way: adProvider to AdController, streamProvider to
     * SurveyData, abrProvider to AbrController, vrProvider to VrApi, drmProvider to
     * UnsupportedSourceController, contextProvider to WiringContext, eventProvider to
     * ViewGroupHolder, analyticsProvider to RemoteVolumeProcessingService, stateProvider to
     * RefreshContinuation and metricsProvider to RestoreStateCoroutine.
     */
    private final jh.a adProvider;
    private final jh.a streamProvider;
    private final jh.a abrProvider;
    private final jh.a vrProvider;
    private final jh.a drmProvider;
    private final jh.a contextProvider;
    private final jh.a eventProvider;
    private final jh.a analyticsProvider;
    private final jh.a stateProvider;
    private final jh.a metricsProvider;

    /**
     * Only stores the sources and reads none of them, so a null or misconfigured source shows up
     * later, as an exception in get().
     */
    public PlayerFactory(jh.a configProvider, jh.a handlerProvider, jh.a sessionProvider, jh.a loaderProvider, jh.a settingsProvider, jh.a networkProvider, jh.a cacheProvider, jh.a bufferProvider, jh.a trackProvider, jh.a adProvider, jh.a streamProvider, jh.a abrProvider, jh.a vrProvider, jh.a drmProvider, jh.a contextProvider, jh.a eventProvider, jh.a analyticsProvider, jh.a stateProvider, jh.a metricsProvider) {
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.loaderProvider = loaderProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.bufferProvider = bufferProvider;
        this.trackProvider = trackProvider;
        this.adProvider = adProvider;
        this.streamProvider = streamProvider;
        this.abrProvider = abrProvider;
        this.vrProvider = vrProvider;
        this.drmProvider = drmProvider;
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.analyticsProvider = analyticsProvider;
        this.stateProvider = stateProvider;
        this.metricsProvider = metricsProvider;
    }

    @Override
    public AdPlaybackHandler get() {
        // Arguments are evaluated left to right, so the sources are read in field order and a new
        // AdPlaybackHandler is built on every call. If any read or cast throws, no handler is
        // created and the exception propagates to the caller.
        return create((PlayerConfig) this.configProvider.get(), (Handler) this.handlerProvider.get(), (EventEmitter3) this.sessionProvider.get(), (MainContent) this.loaderProvider.get(), (PlayerConfig2) this.settingsProvider.get(), (ConfigResponseCompanion) this.networkProvider.get(), (CacheManager) this.cacheProvider.get(), (BufferApi) this.bufferProvider.get(), (AnalyticsSink) this.trackProvider.get(), (AdController) this.adProvider.get(), (SurveyData) this.streamProvider.get(), (AbrController) this.abrProvider.get(), (VrApi) this.vrProvider.get(), (UnsupportedSourceController) this.drmProvider.get(), (WiringContext) this.contextProvider.get(), (ViewGroupHolder) this.eventProvider.get(), (RemoteVolumeProcessingService) this.analyticsProvider.get(), (RefreshContinuation) this.stateProvider.get(), (RestoreStateCoroutine) this.metricsProvider.get());
    }

    /**
     * All nineteen parameters share one type, so the compiler cannot catch two swapped arguments.
     * A swap compiles and surfaces only when get() casts the values, as a ClassCastException
     * unless the swapped values happen to fit both types.
     */
    public static PlayerFactory create(jh.a configProvider, jh.a handlerProvider, jh.a sessionProvider, jh.a loaderProvider, jh.a settingsProvider, jh.a networkProvider, jh.a cacheProvider, jh.a bufferProvider, jh.a trackProvider, jh.a adProvider, jh.a streamProvider, jh.a abrProvider, jh.a vrProvider, jh.a drmProvider, jh.a contextProvider, jh.a eventProvider, jh.a analyticsProvider, jh.a stateProvider, jh.a metricsProvider) {
        return new PlayerFactory(configProvider, handlerProvider, sessionProvider, loaderProvider, settingsProvider, networkProvider, cacheProvider, bufferProvider, trackProvider, adProvider, streamProvider, abrProvider, vrProvider, drmProvider, contextProvider, eventProvider, analyticsProvider, stateProvider, metricsProvider);
    }

    /**
     * Takes already built dependencies, bypassing the sources, and passes them to the constructor
     * in the same order that get() supplies them.
     */
    public static AdPlaybackHandler create(PlayerConfig playerConfig, Handler handler, EventEmitter3 eventEmitter3, MainContent mainContent, PlayerConfig2 playerConfig2, ConfigResponseCompanion configResponseCompanion, CacheManager cacheManager, BufferApi bufferApi, AnalyticsSink analyticsSink, AdController adController, SurveyData surveyData, AbrController abrController, VrApi vrApi, UnsupportedSourceController unsupportedSourceController, WiringContext wiringContext, ViewGroupHolder viewGroupHolder, RemoteVolumeProcessingService remoteVolumeProcessingService, RefreshContinuation refreshContinuation, RestoreStateCoroutine restoreStateCoroutine) {
        return new AdPlaybackHandler(playerConfig, handler, eventEmitter3, mainContent, playerConfig2, configResponseCompanion, cacheManager, bufferApi, analyticsSink, adController, surveyData, abrController, vrApi, unsupportedSourceController, wiringContext, viewGroupHolder, remoteVolumeProcessingService, refreshContinuation, restoreStateCoroutine);
    }
}
