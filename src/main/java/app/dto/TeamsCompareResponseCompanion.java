/*
 * Exposes the shared TeamsCompareResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TeamsCompareResponseCompanion {

    public final KSerializer serializer() {
        return TeamsCompareResponseSerializer.INSTANCE;
    }
}
