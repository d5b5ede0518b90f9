/*
 * Exposes the shared NavigationItemSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class NavigationItemCompanion {

    public final KSerializer serializer() {
        return NavigationItemSerializer.INSTANCE;
    }
}
