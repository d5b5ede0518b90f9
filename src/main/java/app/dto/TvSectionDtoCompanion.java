/*
 * Exposes the shared TvSectionDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvSectionDtoCompanion {

    public final KSerializer serializer() {
        return TvSectionDtoSerializer.INSTANCE;
    }
}
