/*
 * Exposes the shared PollAnswerDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PollAnswerDtoCompanion {

    public final KSerializer serializer() {
        return PollAnswerDtoSerializer.INSTANCE;
    }
}
