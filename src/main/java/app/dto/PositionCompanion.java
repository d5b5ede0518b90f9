/*
 * Exposes the shared PositionSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PositionCompanion {

    public final KSerializer serializer() {
        return PositionSerializer.INSTANCE;
    }
}
