/*
 * Exposes the shared MatchStatsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchStatsCompanion {

    public final KSerializer serializer() {
        return MatchStatsDtoSerializer.INSTANCE;
    }
}
