/*
 * Exposes the shared ThemeDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ThemeDtoCompanion {

    public final KSerializer serializer() {
        return ThemeDtoSerializer.INSTANCE;
    }
}
