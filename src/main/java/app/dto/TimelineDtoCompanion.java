/*
 * Exposes the shared TimelineDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TimelineDtoCompanion {

    public final KSerializer serializer() {
        return TimelineDtoSerializer.INSTANCE;
    }
}
