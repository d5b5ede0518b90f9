package app.model;

import kotlinx.serialization.KSerializer;

public final class StatsScopeCompanion {
    /**
     * Each call builds the enum serializer of StatsScope, which reads and writes a scope by its name.
     */
    public final KSerializer serializer() {
        return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("app.model.StatsScope", StatsScope.values());
    }
}
