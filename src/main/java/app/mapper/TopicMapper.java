package app.mapper;


import app.dto.TopicDto;

import app.model.TopicEntity;

public final class TopicMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        TopicDto x = (TopicDto) input;
        // The id is required and its absence throws. Only the name falls back to an empty string.
        if (x == null || x.id == null) throw new IllegalArgumentException("ConfigResponse.TopicDto missing id");
        String name = x.name == null ? "" : x.name;
        TopicEntity me2 = new TopicEntity(x.id, name);
        return me2;
    }
}
