/*
 * Exposes the shared VideoCarouselDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class VideoCarouselDtoCompanion {

    public final KSerializer serializer() {
        return VideoCarouselDtoSerializer.INSTANCE;
    }
}
