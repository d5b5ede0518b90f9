/*
 * Exposes the shared ThemeUrlsSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ThemeUrlsDtoCompanion {

    public final KSerializer serializer() {
        return ThemeUrlsSerializer.INSTANCE;
    }
}
