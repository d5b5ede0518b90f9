/*
 * Exposes the shared LeaderboardStatsCategoryDtoSerializer instance as a raw, untyped kotlinx
 * KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LeaderboardStatsCategoryDtoCompanion {

    public final KSerializer serializer() {
        return LeaderboardStatsCategoryDtoSerializer.INSTANCE;
    }
}
