/*
 * Exposes the shared CountdownDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CountdownDtoCompanion {

    public final KSerializer serializer() {
        return CountdownDtoSerializer.INSTANCE;
    }
}
