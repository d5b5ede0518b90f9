/*
 * Exposes the shared NextFixtureDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NextFixtureDtoCompanion {

    public final KSerializer serializer() {
        return NextFixtureDtoSerializer.INSTANCE;
    }
}
