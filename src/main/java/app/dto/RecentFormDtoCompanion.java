/*
 * Exposes the shared RecentFormDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class RecentFormDtoCompanion {

    public final KSerializer serializer() {
        return RecentFormDtoSerializer.INSTANCE;
    }
}
