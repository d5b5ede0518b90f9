/*
 * Exposes the shared ContentResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ContentResponseCompanion {

    public final KSerializer serializer() {
        return ContentResponseSerializer.INSTANCE;
    }
}
