/*
 * Exposes the shared StatDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatDtoCompanion {

    public final KSerializer serializer() {
        return StatDtoSerializer.INSTANCE;
    }
}
