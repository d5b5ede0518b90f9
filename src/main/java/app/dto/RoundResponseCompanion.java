/*
 * Exposes the shared RoundResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class RoundResponseCompanion {

    public final KSerializer serializer() {
        return RoundResponseSerializer.INSTANCE;
    }
}
