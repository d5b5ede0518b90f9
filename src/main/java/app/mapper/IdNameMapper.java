/*
 * Maps a TagDto to a TagEntity by parsing the tag id text into a Long, and rejects tags whose id
 * is missing or not numeric.
 */
package app.mapper;


import app.dto.TagDto;

import app.model.TagEntity;

import kotlin.text.StringsKt;

public final class IdNameMapper extends Mapper<TagDto, TagEntity> {
    public final TagEntity toIdName(TagDto t) {
        if (t == null || t.getTagId() == null) throw new IllegalArgumentException();

        // Text such as "12a", or a number beyond the long range, gives null here.
        Long id = StringsKt.toLongOrNull(t.getTagId());
        if (id == null) throw new IllegalArgumentException();

        String name = t.getTagName() == null ? "" : t.getTagName();
        return new TagEntity(id, name);
    }

    @Override
    public final TagEntity map(TagDto input) {
        return toIdName(input);
    }
}
