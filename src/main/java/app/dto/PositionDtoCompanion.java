/*
 * Exposes the shared PositionDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PositionDtoCompanion {

    public final KSerializer serializer() {
        return PositionDtoSerializer.instance;
    }
}
