/*
 * Exposes the shared SponsorDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SponsorDtoCompanion {

    public final KSerializer serializer() {
        return SponsorDtoSerializer.INSTANCE;
    }
}
