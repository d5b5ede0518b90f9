/*
 * Exposes the shared HistoryDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class HistoryDtoCompanion {

    public final KSerializer serializer() {
        return HistoryDtoSerializer.instance;
    }
}
