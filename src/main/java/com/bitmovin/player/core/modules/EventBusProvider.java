/*
 * Exposes the AdvertisingService owned by an AdvertisingModule. get() and provideEventBus both
 * call module.advertisingService() and return the result unchanged, and the module reference is
 * fixed at construction.
 */
package com.bitmovin.player.core.modules;

public final class EventBusProvider implements bg.b_2 {
   private final AdvertisingModule moduleProvider;

   @Override
   public com.bitmovin.player.core.advertising.AdvertisingService get() {
      return provideEventBus(moduleProvider);
   }

   public static EventBusProvider create(AdvertisingModule module) {
      return new EventBusProvider(module);
   }

   public static com.bitmovin.player.core.advertising.AdvertisingService provideEventBus(AdvertisingModule module) {
      return module.advertisingService();
   }

   public EventBusProvider(AdvertisingModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
