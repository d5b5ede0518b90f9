/*
 * Exposes the shared PositionBodyDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PositionBodyDtoCompanion {

    public final KSerializer serializer() {
        return PositionBodyDtoSerializer.INSTANCE;
    }
}
