/*
 * Exposes the shared StatsMetaDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatsMetaDtoCompanion {

    public final KSerializer serializer() {
        return StatsMetaDtoSerializer.INSTANCE;
    }
}
