/*
 * Exposes the shared BannerDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class BannerDtoCompanion {

    public final KSerializer serializer() {
        return BannerDtoSerializer.INSTANCE;
    }
}
