/*
 * Exposes the shared ProfileDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ProfileDtoCompanion {

    public final KSerializer serializer() {
        return ProfileDtoSerializer.INSTANCE;
    }
}
