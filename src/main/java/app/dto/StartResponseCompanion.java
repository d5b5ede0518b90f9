/*
 * Exposes the shared StartResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StartResponseCompanion {

    public final KSerializer serializer() {
        return StartResponseSerializer.INSTANCE;
    }
}
