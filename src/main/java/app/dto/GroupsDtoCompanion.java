/*
 * Exposes the shared GroupsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class GroupsDtoCompanion {

    public final KSerializer serializer() {
        return GroupsDtoSerializer.INSTANCE;
    }
}
