/*
 * Exposes the shared SurveyDataDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SurveyDataDtoCompanion {

    public final KSerializer serializer() {
        return SurveyDataDtoSerializer.INSTANCE;
    }
}
