/*
 * Exposes the shared ElementDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ElementDtoCompanion {

    public final KSerializer serializer() {
        return ElementDtoSerializer.INSTANCE;
    }
}
