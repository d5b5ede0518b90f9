/*
 * Exposes the shared PlayerStatSummaryDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PlayerStatDtoCompanion {

    public final KSerializer serializer() {
        return PlayerStatSummaryDtoSerializer.INSTANCE;
    }
}
