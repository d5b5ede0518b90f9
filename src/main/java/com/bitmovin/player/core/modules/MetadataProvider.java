/*
 * Exposes the VolumeSynchronizer of an AdvertisingModule. The module is fixed at construction, and
 * each get() reads module.volumeSynchronizer() through provideMetadata and returns it unchanged.
 */
package com.bitmovin.player.core.modules;

public final class MetadataProvider implements bg.b_2 {
   private final AdvertisingModule moduleProvider;

   @Override
   public com.bitmovin.player.core.advertising.VolumeSynchronizer get() {
      return provideMetadata(moduleProvider);
   }

   public static MetadataProvider create(AdvertisingModule module) {
      return new MetadataProvider(module);
   }

   public static com.bitmovin.player.core.advertising.VolumeSynchronizer provideMetadata(AdvertisingModule module) {
      return module.volumeSynchronizer();
   }

   public MetadataProvider(AdvertisingModule moduleProvider) {
      this.moduleProvider = moduleProvider;
   }
}
