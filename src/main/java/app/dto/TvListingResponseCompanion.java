/*
 * Exposes the shared TvListingResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvListingResponseCompanion {

    public final KSerializer serializer() {
        return TvListingResponseSerializer.INSTANCE;
    }
}
