/*
 * Exposes the shared TeamStatsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TeamStatsDtoCompanion {

    public final KSerializer serializer() {
        return TeamStatsDtoSerializer.INSTANCE;
    }
}
