/*
 * Exposes the shared ScoringDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ScoringDtoCompanion {

    public final KSerializer serializer() {
        return ScoringDtoSerializer.INSTANCE;
    }
}
