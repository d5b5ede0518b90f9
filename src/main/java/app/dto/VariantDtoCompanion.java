/*
 * Exposes the shared VariantDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class VariantDtoCompanion {

    public final KSerializer serializer() {
        return VariantDtoSerializer.INSTANCE;
    }
}
