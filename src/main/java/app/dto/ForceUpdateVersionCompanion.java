/*
 * Exposes the shared ForceUpdateVersionSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ForceUpdateVersionCompanion {

    public final KSerializer serializer() {
        return ForceUpdateVersionSerializer.INSTANCE;
    }
}
