/*
 * Exposes the shared ImageDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ImageDtoCompanion {

    public final KSerializer serializer() {
        return ImageDtoSerializer.INSTANCE;
    }
}
