/*
 * Exposes the shared PersonDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PersonDtoCompanion {

    public final KSerializer serializer() {
        return PersonDtoSerializer.INSTANCE;
    }
}
