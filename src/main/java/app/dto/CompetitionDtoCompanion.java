/*
 * Exposes the shared CompetitionDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CompetitionDtoCompanion {

    public final KSerializer serializer() {
        return CompetitionDtoSerializer.INSTANCE;
    }
}
