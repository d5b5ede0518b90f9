/*
 * Exposes the shared VideoProviderDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class VideoProviderDtoCompanion {

    public final KSerializer serializer() {
        return VideoProviderDtoSerializer.INSTANCE;
    }
}
