/*
 * Exposes the shared MatchSummaryStoryDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchSummaryStoryDtoCompanion {

    public final KSerializer serializer() {
        return MatchSummaryStoryDtoSerializer.INSTANCE;
    }
}
