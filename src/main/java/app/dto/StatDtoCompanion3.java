/*
 * Exposes the shared StatDtoSerializer3 instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatDtoCompanion3 {

    public final KSerializer serializer() {
        return StatDtoSerializer3.INSTANCE;
    }
}
