/*
 * Converts a TopPerformersDto into a MatchTopPerformersEntity. It copies a title, the home and
 * away totals and the home and away player ids, replacing each absent value with a default. A null
 * DTO is accepted and yields an entity made only of defaults.
 */
package app.mapper;

import app.dto.TopPerformersDto;

import app.model.MatchTopPerformersEntity;


public final class PlayerStatsMapper extends Mapper {
    @Override
    public final Object map(Object entity) {

        String title = "";
        float homeTotal = 0.0f;
        // -1 is the fallback player id when the DTO has none. Totals fall back to 0.0 and the
        // title to an empty string.
        long homePlayerId = -1;
        long awayPlayerId = -1;
        float awayPlayerTotal = 0.0f;
        TopPerformersDto dto = (TopPerformersDto) entity;

        if (dto != null) {
            String tempTitle = dto.getTitle();
            if (tempTitle != null) {
                title = tempTitle;
            }
        }

        if (dto != null) {
            // The boxed Float and Long values are unboxed only after their null check, so a
            // missing field never throws NullPointerException.
            Float tempHomeTotal = dto.getHomeTotal();
            if (tempHomeTotal != null) {
                homeTotal = tempHomeTotal;
            }
        }

        if (dto != null) {
            Long tempHomePlayerId = dto.getHomePlayerId();
            if (tempHomePlayerId != null) {
                homePlayerId = tempHomePlayerId;
            }
        }

        if (dto != null) {
            Float tempAwayPlayerTotal = dto.getAwayTotal();
            if (tempAwayPlayerTotal != null) {
                awayPlayerTotal = tempAwayPlayerTotal;
            }
        }

        if (dto != null) {
            Long tempAwayPlayerId = dto.getAwayPlayerId();
            if (tempAwayPlayerId != null) {
                awayPlayerId = tempAwayPlayerId;
            }
        }

        // Arguments go in this order: title, home total, home id, away total, away id.
        return new MatchTopPerformersEntity(title
                , homeTotal, homePlayerId, awayPlayerTotal, awayPlayerId);
    }
}
