/*
 * Exposes the shared SiteUrlDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SiteUrlDtoCompanion {

    public final KSerializer serializer() {
        return SiteUrlDtoSerializer.INSTANCE;
    }
}
