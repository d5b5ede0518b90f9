/*
 * Exposes the shared MatchDetailsResponseSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class MatchDetailsResponseCompanion {

    public final KSerializer serializer() {
        return MatchDetailsResponseSerializer.INSTANCE;
    }
}
