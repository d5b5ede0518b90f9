/*
 * Converts a StatListingDto into a StatListingEntity: a title plus a list of categories, each with
 * its own title and a list of Stat2 values. Each stat copies its title and value strings. Its
 * integer sub type is resolved against the StatSubType codes, with Text as the fallback. A missing
 * percentage flag becomes false. Missing data never throws: a null listing, category, stat or list
 * collapses to empty strings, empty lists or defaults.
 */
package app.mapper;

import app.dto.StatListingDto;
import app.dto.StatDto3;
import app.dto.StatCategoryDto;

import app.model.ContentLevelSource;
import app.model.Category;
import app.model.Stat2;
import app.model.StatListingEntity;
import app.model.StatSubType;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TeamSquadMapper extends Mapper {
    @Override
    public final Object map(Object entity) {

        String title = "";
        // categories stays the shared EmptyList unless the listing has stat categories. The same
        // EmptyList is reused as the stat list of any category without stats.
        List categories = EmptyList.INSTANCE;
        StatListingDto listing = (StatListingDto) entity;

        if (listing != null) {
            String tempTitle = listing.getTitle();
            if (tempTitle != null) {
                title = tempTitle;
            }
        }

        if (listing != null) {
            List statsToParse = listing.getStatCategories();
            if (statsToParse != null) {
                // The DTO list is first copied into a new ArrayList with toCollection, and the
                // loop iterates over that copy.
                ArrayList list = (ArrayList) CollectionsKt.toCollection((Iterable) statsToParse, new ArrayList());
                // Because list is an ArrayList, collectionSizeOrDefault returns its exact size, so
                // the result list is presized to the category count.
                int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(list, 10);

                ArrayList returnedCategories = new ArrayList(collectionSizeOrDefault);

                Iterator iter = list.iterator();
                while (iter.hasNext()) {

                    StatCategoryDto statDto = (StatCategoryDto) iter.next();

                    String categoryTitle = "";

                    // A null category entry is not skipped. It becomes a Category with an empty
                    // title and the empty stat list.
                    if (statDto != null) {
                        String tempCategoryTitle = statDto.getTitle();
                        if (tempCategoryTitle != null)
                            categoryTitle = tempCategoryTitle;
                    }

                    List stats2;
                    // The assignment inside the condition reads the stats once. stats2 is then
                    // reused to hold the new list of Stat2 values.
                    if (statDto != null && (stats2 = statDto.getStats()) != null) {
                        ArrayList stats = (ArrayList) CollectionsKt.toCollection((Iterable) stats2, new ArrayList());
                        int cSODStats = CollectionsKt.collectionSizeOrDefault(stats, 10);
                        stats2 = new ArrayList(cSODStats);

                        Iterator iter2 = stats.iterator();
                        while (iter2.hasNext()) {
                            StatDto3 dto = (StatDto3) iter2.next();

                            String title2 = "";
                            String value = "";

                            if (dto != null) {
                                String temp2 = dto.getTitle();
                                if (temp2 != null) {
                                    title2 = temp2;
                                }
                            }

                            if (dto != null) {
                                String temp3 = dto.getValue();
                                if (temp3 != null) {
                                    value = temp3;
                                }
                            }

                            ContentLevelSource contentLevelSource = StatSubType.INSTANCE;
                            StatSubType subType2 = null;

                            Integer integer = null;

                            if (dto != null)
                                integer = dto.getSubType();

                            contentLevelSource.getClass();

                            // Enum values() returns a new array on each call, so this array is
                            // rebuilt for every stat.
                            StatSubType[] values = StatSubType.values();

                            int count = values.length;
                            int index = 0;

                            // first sub type whose code matches, Text when none does
                            while (true) {
                                // A null sub type matches no code. For example, a sub type of 99
                                // with no constant carrying code 99 ends the loop with subType2
                                // still null.
                                if (index < count) {
                                    StatSubType type = values[index];
                                    int code = type.code;

                                    if (integer != null && code == integer) {
                                        subType2 = type;
                                        break;
                                    }
                                    index++;
                                    continue;
                                }
                                break;
                            }
                            if (subType2 == null) {
                                subType2 = StatSubType.Text;
                            }

                            Boolean isPercentage = null;
                            if (dto != null) {
                                isPercentage = dto.isPercentage();
                            }

                            // A null percentage flag is read as false.
                            boolean isPercenatgeBool = false;
                            if (isPercentage != null)
                                isPercenatgeBool = isPercentage;

                            ((ArrayList) stats2).add(new Stat2(title2, value, subType2, isPercenatgeBool));
                        }

                    } else
                        stats2 = categories;


                    // Categories keep the order of the DTO list.
                    returnedCategories.add(new Category(categoryTitle, stats2));
                }
                categories = returnedCategories;
            }
        }
        // title is empty and categories is EmptyList when the listing is null or has no stat
        // categories.
        return new StatListingEntity(title, categories);
    }
}
