/*
 * Exposes the shared StatsModelResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatsModelResponseCompanion {

    public final KSerializer serializer() {
        return StatsModelResponseSerializer.INSTANCE;
    }
}
