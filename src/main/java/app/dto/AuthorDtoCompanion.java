/*
 * Exposes the shared AuthorDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class AuthorDtoCompanion {

    public final KSerializer serializer() {
        return AuthorDtoSerializer.INSTANCE;
    }
}
