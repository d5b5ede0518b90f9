/*
 * Exposes the shared TeamDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TeamDtoCompanion {

    public final KSerializer serializer() {
        return TeamDtoSerializer.INSTANCE;
    }
}
