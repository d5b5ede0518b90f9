/*
 * Exposes the shared GameDayStoryDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class GameDayStoryDtoCompanion {

    public final KSerializer serializer() {
        return GameDayStoryDtoSerializer.INSTANCE;
    }
}
