/*
 * Exposes the shared PositionGroupsBodyDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PositionGroupsBodyDtoCompanion {

    public final KSerializer serializer() {
        return PositionGroupsBodyDtoSerializer.INSTANCE;
    }
}
