/*
 * Converts a deep-link DTO into a DeepLinkEntity. A missing type becomes an empty string, and the
 * parameter map is rebuilt from key-value Pairs. A null DTO or a null parameter map does not
 * throw; it gives an entity with an empty type and a null parameter map. map only casts its
 * argument and delegates to mapAttributes.
 */
package app.mapper;

import app.dto.DeepLinkDto;

import app.model.DeepLinkEntity;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;



import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class AttributesMapper extends Mapper {
    /**
     * Entries with a null key are skipped; null values become Unit.
     */
    public final DeepLinkEntity mapAttributes(DeepLinkDto dto) {
        String type = "";
        String tempType = null;
        Map parameters = null;

        if (dto != null) {
            tempType = dto.getType();
        }

        if (tempType != null) {
            type = tempType;
        }

        Map tempMap = null;

        if (dto != null) {
            tempMap = dto.getParameters();
        }

        if (tempMap != null) {
            ArrayList argList = new ArrayList();

            // Entries are collected as Pairs first and converted to a map in one step afterwards,
            // so the result is a new map rather than the DTO's own.
            for (Map.Entry entry : (Set<Map.Entry>) tempMap.entrySet()) {
                String key = (String) entry.getKey();
                Pair iterModelObj = null;

                if (key != null) {
                    // Values are the Strings that DeepLinkDto declares for its parameters.
                    Object tempHashObj = (String) entry.getValue();
                    if (tempHashObj == null) {
                        tempHashObj = Unit.INSTANCE;
                    }
                    iterModelObj = new Pair(key, tempHashObj);
                }

                if (iterModelObj != null) {
                    argList.add(iterModelObj);
                }
            }
            // MapsKt.toMap on an empty list returns an empty map, so a DTO with an empty parameter
            // map yields an empty map, not null.
            parameters = MapsKt.toMap(argList);
        }

        return new DeepLinkEntity(type, parameters);
    }
    @Override
    public final Object map(Object entity) {
        return mapAttributes((DeepLinkDto) entity);
    }

}
