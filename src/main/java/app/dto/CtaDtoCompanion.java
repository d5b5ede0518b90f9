/*
 * Exposes the shared CtaDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CtaDtoCompanion {

    public final KSerializer serializer() {
        return CtaDtoSerializer.INSTANCE;
    }
}
