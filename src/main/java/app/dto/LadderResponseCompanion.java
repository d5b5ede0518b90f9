/*
 * Exposes the shared LadderResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LadderResponseCompanion {

    public final KSerializer serializer() {
        return LadderResponseSerializer.INSTANCE;
    }
}
