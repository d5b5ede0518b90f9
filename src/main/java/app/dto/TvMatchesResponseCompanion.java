/*
 * Exposes the shared TvMatchesResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TvMatchesResponseCompanion {

    public final KSerializer serializer() {
        return TvMatchesResponseSerializer.instance;
    }
}
