/*
 * Exposes the shared CompetitionFilterDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CompetitionFilterDtoCompanion {

    public final KSerializer serializer() {
        return CompetitionFilterDtoSerializer.INSTANCE;
    }
}
