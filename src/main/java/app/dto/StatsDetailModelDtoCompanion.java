/*
 * Exposes the shared StatsDetailModelSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatsDetailModelDtoCompanion {

    public final KSerializer serializer() {
        return StatsDetailModelSerializer.INSTANCE;
    }
}
