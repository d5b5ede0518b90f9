/*
 * Exposes the shared DeepLinkDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class DeepLinkDtoCompanion {

    public final KSerializer serializer() {
        return DeepLinkDtoSerializer.INSTANCE;
    }
}
