/*
 * Exposes the shared GameDayResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class GameDayResponseCompanion {

    public final KSerializer serializer() {
        return GameDayResponseSerializer.INSTANCE;
    }
}
