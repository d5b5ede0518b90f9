/*
 * Exposes the shared FeatureCarouselDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class FeatureCarouselDtoCompanion {

    public final KSerializer serializer() {
        return FeatureCarouselDtoSerializer.INSTANCE;
    }
}
