/*
 * Exposes the shared SectionDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SectionDtoCompanion {

    public final KSerializer serializer() {
        return SectionDtoSerializer.INSTANCE;
    }
}
