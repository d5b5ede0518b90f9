/*
 * Exposes the shared SeasonResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SeasonResponseCompanion {

    public final KSerializer serializer() {
        return SeasonResponseSerializer.INSTANCE;
    }
}
