/*
 * Exposes the shared LinkDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LinkDtoCompanion {

    public final KSerializer serializer() {
        return LinkDtoSerializer.instance;
    }
}
