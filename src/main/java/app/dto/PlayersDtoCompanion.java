/*
 * Exposes the shared PlayersDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PlayersDtoCompanion {

    public final KSerializer serializer() {
        return PlayersDtoSerializer.INSTANCE;
    }
}
