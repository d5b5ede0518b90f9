/*
 * Exposes the shared DisciplineDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class DisciplineDtoCompanion {

    public final KSerializer serializer() {
        return DisciplineDtoSerializer.INSTANCE;
    }
}
