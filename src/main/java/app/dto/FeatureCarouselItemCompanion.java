/*
 * Exposes the shared FeatureCarouselItemSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class FeatureCarouselItemCompanion {

    public final KSerializer serializer() {
        return FeatureCarouselItemSerializer.INSTANCE;
    }
}
