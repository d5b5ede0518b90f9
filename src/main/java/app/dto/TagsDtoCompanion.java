/*
 * Exposes the shared TagsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class TagsDtoCompanion {

    public final KSerializer serializer() {
        return TagsDtoSerializer.INSTANCE;
    }
}
