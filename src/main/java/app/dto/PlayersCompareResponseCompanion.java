/*
 * Exposes the shared PlayersCompareResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PlayersCompareResponseCompanion {

    public final KSerializer serializer() {
        return PlayersCompareResponseSerializer.INSTANCE;
    }
}
