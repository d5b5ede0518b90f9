/*
 * Exposes the shared StatDtoSerializer2 instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatDtoCompanion2 {

    public final KSerializer serializer() {
        return StatDtoSerializer2.INSTANCE;
    }
}
