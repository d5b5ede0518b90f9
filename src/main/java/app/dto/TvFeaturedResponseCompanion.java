/*
 * Exposes the shared TvFeaturedResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvFeaturedResponseCompanion {

    public final KSerializer serializer() {
        return TvFeaturedResponseSerializer.INSTANCE;
    }
}
