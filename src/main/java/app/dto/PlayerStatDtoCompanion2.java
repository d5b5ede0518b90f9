/*
 * Exposes the shared PlayerStatDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PlayerStatDtoCompanion2 {

    public final KSerializer serializer() {
        return PlayerStatDtoSerializer.INSTANCE;
    }
}
