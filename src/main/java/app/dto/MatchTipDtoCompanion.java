/*
 * Exposes the shared MatchTipDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchTipDtoCompanion {

    public final KSerializer serializer() {
        return MatchTipDtoSerializer.INSTANCE;
    }
}
