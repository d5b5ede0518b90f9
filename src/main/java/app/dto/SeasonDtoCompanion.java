/*
 * Exposes the shared SeasonDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SeasonDtoCompanion {

    public final KSerializer serializer() {
        return SeasonDtoSerializer.INSTANCE;
    }
}
