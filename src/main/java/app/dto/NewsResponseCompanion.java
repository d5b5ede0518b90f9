/*
 * Exposes the shared NewsResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NewsResponseCompanion {

    public final KSerializer serializer() {
        return NewsResponseSerializer.instance;
    }
}
