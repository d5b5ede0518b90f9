/*
 * Exposes the shared ScoringDataDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ScoringDataDtoCompanion {

    public final KSerializer serializer() {
        return ScoringDataDtoSerializer.INSTANCE;
    }
}
