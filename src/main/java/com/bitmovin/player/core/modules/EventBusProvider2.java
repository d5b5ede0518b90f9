/*
 * Stateless provider of the event bus ValueHolder taken from ExchangeCodeContinuation.module,
 * shared through one instance created on first use.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.metadata2.MetadataHolder;
import com.bitmovin.player.core.providers2.ValueHolder;

public final class EventBusProvider2 implements bg.b_2 {

    public static EventBusProvider2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ValueHolder<MetadataHolder> provideBus() {
        // Each call asks the module again, so whether callers share one bus depends on the module.
        ValueHolder<MetadataHolder> bus = ExchangeCodeContinuation.module.provideEventBus();
        gm.b_2.O0(bus);
        return bus;
    }

    @Override // jh.a
    public ValueHolder<MetadataHolder> get() {
        return provideBus();
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which is the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        private static final EventBusProvider2 INSTANCE = new EventBusProvider2();

        public static EventBusProvider2 getInstance() {
            return INSTANCE;
        }
    }
}
