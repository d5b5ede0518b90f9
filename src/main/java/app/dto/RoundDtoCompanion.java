/*
 * Exposes the shared RoundDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class RoundDtoCompanion {

    public final KSerializer serializer() {
        return RoundDtoSerializer.INSTANCE;
    }
}
