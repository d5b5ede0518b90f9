/*
 * Exposes the shared StatLeaderGroupDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatLeaderGroupDtoCompanion {

    public final KSerializer serializer() {
        return StatLeaderGroupDtoSerializer.INSTANCE;
    }
}
