/*
 * Exposes the shared MatchDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchDtoCompanion {

    public final KSerializer serializer() {
        return MatchDtoSerializer.INSTANCE;
    }
}
