/*
 * Exposes the shared VideoProvidersDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class VideoProvidersDtoCompanion {

    public final KSerializer serializer() {
        return VideoProvidersDtoSerializer.INSTANCE;
    }
}
