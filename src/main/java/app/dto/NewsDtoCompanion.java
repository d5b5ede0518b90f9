/*
 * Exposes the shared NewsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NewsDtoCompanion {

    public final KSerializer serializer() {
        return NewsDtoSerializer.INSTANCE;
    }
}
