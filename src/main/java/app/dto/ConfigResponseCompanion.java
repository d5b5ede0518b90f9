/*
 * Exposes the shared ConfigResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ConfigResponseCompanion {

    public final KSerializer serializer() {
        return ConfigResponseSerializer.INSTANCE;
    }
}
