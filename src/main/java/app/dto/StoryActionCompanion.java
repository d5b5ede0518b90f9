/*
 * Exposes the shared StoryActionSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StoryActionCompanion {

    public final KSerializer serializer() {
        return StoryActionSerializer.INSTANCE;
    }
}
