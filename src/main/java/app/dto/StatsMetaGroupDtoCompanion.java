/*
 * Exposes the shared StatsMetaGroupDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatsMetaGroupDtoCompanion {

    public final KSerializer serializer() {
        return StatsMetaGroupDtoSerializer.INSTANCE;
    }
}
