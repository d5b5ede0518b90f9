/*
 * Exposes the shared NavigationGroupDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NavigationGroupDtoCompanion {

    public final KSerializer serializer() {
        return NavigationGroupDtoSerializer.INSTANCE;
    }
}
