/*
 * Exposes the shared TvDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvDtoCompanion {

    public final KSerializer serializer() {
        return TvDtoSerializer.INSTANCE;
    }
}
