/*
 * Exposes the shared SurveyDataSectionsDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class SurveyDataSectionsDtoCompanion {

    public final KSerializer serializer() {
        return SurveyDataSectionsDtoSerializer.INSTANCE;
    }
}
