/*
 * Exposes the shared SectionItemDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SectionItemDtoCompanion {

    public final KSerializer serializer() {
        return SectionItemDtoSerializer.INSTANCE;
    }
}
