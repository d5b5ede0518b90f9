/*
 * Exposes the shared SummaryGroupDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SummaryGroupDtoCompanion {

    public final KSerializer serializer() {
        return SummaryGroupDtoSerializer.INSTANCE;
    }
}
