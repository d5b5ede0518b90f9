/*
 * Exposes the shared TvCollectionResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvCollectionResponseCompanion {

    public final KSerializer serializer() {
        return TvCollectionResponseSerializer.INSTANCE;
    }
}
