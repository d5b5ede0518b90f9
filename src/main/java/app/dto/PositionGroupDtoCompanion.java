/*
 * Exposes the shared PositionGroupDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PositionGroupDtoCompanion {

    public final KSerializer serializer() {
        return PositionGroupDtoSerializer.INSTANCE;
    }
}
