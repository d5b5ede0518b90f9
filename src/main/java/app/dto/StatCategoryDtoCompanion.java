/*
 * Exposes the shared StatCategoryDtoSerializer instance as a raw kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class StatCategoryDtoCompanion {

    public final KSerializer serializer() {
        return StatCategoryDtoSerializer.INSTANCE;
    }
}
