/*
 * Maps a TopicDto to a TopicEntity, rejecting a null topic or a missing id with
 * IllegalArgumentException and defaulting a null name to an empty string.
 */
package app.mapper;


import app.dto.TopicDto;

import app.model.TopicEntity;

public final class TopicMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        TopicDto x = (TopicDto) input;
        if (x == null || x.getId() == null) throw new IllegalArgumentException("ConfigResponse.TopicDto missing id");
        String name = x.getName() == null ? "" : x.getName();
        return new TopicEntity(x.getId(), name);
    }
}
