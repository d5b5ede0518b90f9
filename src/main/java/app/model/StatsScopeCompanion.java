package app.model;

import bl.KSerializer;

public final class StatsScopeCompanion {
    /**
     * No serializer is built here; each call reads the static INSTANCE field.
     */
    public final KSerializer serializer() {
        return TeamNotificationsEntitySerializer.INSTANCE;
    }
}
