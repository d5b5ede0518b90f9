/*
 * Exposes the shared TeamsLeaderboardDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TeamsLeaderboardDtoCompanion {

    public final KSerializer serializer() {
        return TeamsLeaderboardDtoSerializer.INSTANCE;
    }
}
