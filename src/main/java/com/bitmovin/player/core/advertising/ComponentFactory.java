/*
 * Produces DefaultAdSourceFactory instances from five sources held by a ComponentFactory. get()
 * reads each source, casts the values to EventEmitter3, PlayerConfig,
 * ProgressiveAdvertisingFactory, AdComponentFactory and AdFactory in that order, and passes them
 * to the static create, which calls the constructor. The other static create only builds the
 * ComponentFactory.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.ads2.AdComponentFactory;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.ima.AdFactory;
import com.bitmovin.player.core.progressive.ProgressiveAdvertisingFactory;

public final class ComponentFactory implements bg.b_2 {
    private final jh.a sourceProvider;
    private final jh.a configProvider;
    private final jh.a generatorProvider;
    private final jh.a controllerProvider;
    private final jh.a adapterProvider;

    public ComponentFactory(jh.a sourceProvider, jh.a configProvider, jh.a generatorProvider, jh.a controllerProvider, jh.a adapterProvider) {
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
        this.generatorProvider = generatorProvider;
        this.controllerProvider = controllerProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public DefaultAdSourceFactory get() {
        // The casts fix what each field must yield: sourceProvider an EventEmitter3,
        // generatorProvider a ProgressiveAdvertisingFactory, controllerProvider an
        // AdComponentFactory and adapterProvider an AdFactory. A mismatch fails here with
        // ClassCastException.
        return create((EventEmitter3) this.sourceProvider.get(), (PlayerConfig) this.configProvider.get(), (ProgressiveAdvertisingFactory) this.generatorProvider.get(), (AdComponentFactory) this.controllerProvider.get(), (AdFactory) this.adapterProvider.get());
    }

    public static ComponentFactory create(jh.a sourceProvider, jh.a configProvider, jh.a generatorProvider, jh.a controllerProvider, jh.a adapterProvider) {
        return new ComponentFactory(sourceProvider, configProvider, generatorProvider, controllerProvider, adapterProvider);
    }

    public static DefaultAdSourceFactory create(EventEmitter3 eventEmitter3, PlayerConfig playerConfig, ProgressiveAdvertisingFactory progressiveAdvertisingFactory, AdComponentFactory adComponentFactory, AdFactory adFactory) {
        return new DefaultAdSourceFactory(eventEmitter3, playerConfig, progressiveAdvertisingFactory, adComponentFactory, adFactory);
    }
}
