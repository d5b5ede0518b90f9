/*
 * Converts a StatsMetaDto into a StatsMetaEntity. Name, title and units default to empty strings
 * when absent, and the type string is turned into a StatsType by ContentLevelSource.toStatsType. A
 * null DTO still produces an entity, holding empty strings and whatever toStatsType returns for
 * null.
 */
package app.mapper;

import app.dto.StatsMetaDto;

import app.model.StatsMetaEntity;
import app.model.StatsType;

import app.model.ContentLevelSource;


public final class CompetitionDetailMapper extends Mapper {

    @Override
    public final Object map(Object entity) {

        String name = "";
        String title = "";
        StatsType matchStatus = null;
        String units = "";

        StatsMetaDto dto = (StatsMetaDto) entity;
        if (dto != null) {
            String tempName = dto.getName();
            if (tempName != null) {
                name = tempName;
            }

        }

        if(dto != null) {
            String tempTitle = dto.getTitle();
            if (tempTitle != null) {
                title = tempTitle;
            }

        }

        ContentLevelSource parser = StatsType.INSTANCE;
        String matchStatusString = null;
        if (dto != null) {
            matchStatusString = dto.getType();
        }
        parser.getClass();
        // When dto is null the type string stays null and is passed on as is, so toStatsType alone
        // decides the fallback status.
        matchStatus = ContentLevelSource.toStatsType(matchStatusString);

        if (dto != null) {
            String unitsTmp = dto.getUnits();
            if (unitsTmp != null) {
                units = unitsTmp;
            }
        }

        return new StatsMetaEntity(name, title, matchStatus, units);
    }
}
