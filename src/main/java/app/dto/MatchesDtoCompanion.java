/*
 * Exposes the shared CurrentCompetitionMatchesDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchesDtoCompanion {

    public final KSerializer serializer() {
        return CurrentCompetitionMatchesDtoSerializer.INSTANCE;
    }
}
