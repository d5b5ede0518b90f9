/*
 * Exposes the shared SeasonFilterDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SeasonFilterDtoCompanion {

    public final KSerializer serializer() {
        return SeasonFilterDtoSerializer.INSTANCE;
    }
}
