/*
 * Maps a PositionDto to a PositionEntity: a null input or a null name gives an empty name, and a
 * missing home or away profile id becomes -1.
 */
package app.mapper;


import app.dto.PositionDto;

import app.model.PositionEntity;

public final class TimedLabelMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        PositionDto it = (PositionDto) input;

        String name = it == null || it.getName() == null ? "" : it.getName();
        Long home = it == null || it.getHomeProfileId() == null ? -1L : it.getHomeProfileId();
        Long away = it == null || it.getAwayProfileId() == null ? -1L : it.getAwayProfileId();
        return new PositionEntity(name, home, away);
    }
}
