/*
 * Maps a RecentFormDto to a RecentFormEntity, replacing a null input or any null field with an
 * empty string, so all four entity strings are non-null.
 */
package app.mapper;


import app.dto.RecentFormDto;

import app.model.RecentFormEntity;

public final class DetailMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        RecentFormDto d = (RecentFormDto) input;

        String result = d == null || d.getResult() == null ? "" : d.getResult();
        String summary = d == null || d.getSummary() == null ? "" : d.getSummary();
        String score = d == null || d.getScore() == null ? "" : d.getScore();
        String url = d == null || d.getUrl() == null ? "" : d.getUrl();

        return new RecentFormEntity(result, summary, score, url);
    }
}
