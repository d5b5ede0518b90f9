/*
 * Exposes the shared StatListingDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatListingDtoCompanion {

    public final KSerializer serializer() {
        return StatListingDtoSerializer.INSTANCE;
    }
}
