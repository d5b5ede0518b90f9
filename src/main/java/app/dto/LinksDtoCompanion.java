/*
 * Exposes the shared LinksDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LinksDtoCompanion {

    public final KSerializer serializer() {
        return LinksDtoSerializer.INSTANCE;
    }
}
