/*
 * Exposes the shared CurrentCompetitionDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CurrentCompetitionDtoCompanion {

    public final KSerializer serializer() {
        return CurrentCompetitionDtoSerializer.INSTANCE;
    }
}
