/*
 * Exposes the shared QuoteDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class QuoteDtoCompanion {

    public final KSerializer serializer() {
        return QuoteDtoSerializer.INSTANCE;
    }
}
