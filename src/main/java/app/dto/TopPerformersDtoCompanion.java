/*
 * Exposes the shared TopPerformersDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TopPerformersDtoCompanion {

    public final KSerializer serializer() {
        return TopPerformersDtoSerializer.INSTANCE;
    }
}
