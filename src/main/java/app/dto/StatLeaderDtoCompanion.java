/*
 * Exposes the shared StatLeaderDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatLeaderDtoCompanion {

    public final KSerializer serializer() {
        return StatLeaderDtoSerializer.INSTANCE;
    }
}
