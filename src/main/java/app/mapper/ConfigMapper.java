/*
 * Turns a ScoringDto, holding five scoring categories and a half-time score, into a ScoringEntity.
 * map casts its input and hands it to toGroupedRecord, which reads each category and converts it
 * through toIntPairList, so a null may appear at any level. Missing counts become -1, and a
 * missing category stays null in the result.
 */
package app.mapper;


import app.dto.ScoringDataDto;
import app.dto.ScoringDto;

import app.model.ScoringDataEntity;
import app.model.ScoringEntity;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ConfigMapper extends Mapper {
    /**
     * Returns null for a null DTO. Otherwise an absent attempts or made count becomes -1, so
     * attempts 5 with made null gives (5, -1, summaries).
     */
    public final ScoringDataEntity toIntPairList(ScoringDataDto e) {
        ScoringDataEntity entity = null;
        if (e != null) {
            int attempts = -1;
            if (e.getAttempts() != null) {
                attempts = e.getAttempts();
            }

            int made = -1;
            if (e.getMade() != null) {
                made = e.getMade();
            }
            // Null summaries become Kotlin's shared empty list, so the entity never holds a null
            // list.
            List ss = e.getSummaries() != null ? CollectionsKt.toList(e.getSummaries()) : EmptyList.INSTANCE;
            entity = new ScoringDataEntity(attempts, made, ss);
        }
        return entity;
    }

    /**
     * A null ScoringDto still yields an entity: all five categories are null and halfTimeScore is
     * -1.
     */
    public final ScoringEntity toGroupedRecord (ScoringDto e) {
        ScoringDataDto conversions = null;
        if (e != null) {
            conversions = e.getConversions();
        }

        ScoringDataEntity conversions2 = toIntPairList(conversions);

        ScoringDataDto fieldGoals = null;
        if (e != null) {
            fieldGoals = e.getFieldGoals();
        }

        ScoringDataEntity fieldGoals2 = toIntPairList(fieldGoals);

        int halfTimeScore = -1;
        if (e != null && e.getHalfTimeScore() != null) {
            halfTimeScore = e.getHalfTimeScore();
        }


        ScoringDataDto penaltyGoals = null;
        if (e != null) {
            penaltyGoals = e.getPenaltyGoals();
        }

        ScoringDataEntity penaltyGoals2 = toIntPairList(penaltyGoals);

        ScoringDataDto tries = null;
        if (e != null) {
            tries = e.getTries();
        }

        ScoringDataEntity tries2 = toIntPairList(tries);

        ScoringDataDto twoPointFieldGoals = null;
        if (e != null) {
            twoPointFieldGoals = e.getTwoPointFieldGoals();
        }


        ScoringDataEntity twoPointFieldGoals2 = toIntPairList(twoPointFieldGoals);

        return new ScoringEntity(conversions2, fieldGoals2, halfTimeScore, penaltyGoals2, tries2, twoPointFieldGoals2);
    }

    @Override
    public final Object map(Object input) {
        ScoringDto e = (ScoringDto) input;
        return toGroupedRecord(e);
    }
}
