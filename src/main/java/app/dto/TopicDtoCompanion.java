/*
 * Exposes the shared TopicDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TopicDtoCompanion {

    public final KSerializer serializer() {
        return TopicDtoSerializer.INSTANCE;
    }
}
