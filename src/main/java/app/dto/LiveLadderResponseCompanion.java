/*
 * Exposes the shared LiveLadderResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LiveLadderResponseCompanion {

    public final KSerializer serializer() {
        return LiveLadderResponseSerializer.INSTANCE;
    }
}
