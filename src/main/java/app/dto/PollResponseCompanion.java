/*
 * Exposes the shared PollResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PollResponseCompanion {

    public final KSerializer serializer() {
        return PollResponseSerializer.INSTANCE;
    }
}
