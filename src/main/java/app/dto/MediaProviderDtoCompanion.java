/*
 * Exposes the shared MediaProviderDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MediaProviderDtoCompanion {

    public final KSerializer serializer() {
        return MediaProviderDtoSerializer.INSTANCE;
    }
}
