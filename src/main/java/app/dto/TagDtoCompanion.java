/*
 * Exposes the shared TagDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TagDtoCompanion {

    public final KSerializer serializer() {
        return TagDtoSerializer.INSTANCE;
    }
}
