package app.model;

import kotlinx.serialization.KSerializer;

public final class StatsScopeCompanion {
    /**
     * No serializer is built here; each call reads the static INSTANCE field.
     */
    public final KSerializer serializer() {
        return TeamNotificationsEntitySerializer.INSTANCE;
    }
}
