/*
 * Exposes the shared LeaderboardFilterDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LeaderboardFilterDtoCompanion {

    public final KSerializer serializer() {
        return LeaderboardFilterDtoSerializer.INSTANCE;
    }
}
