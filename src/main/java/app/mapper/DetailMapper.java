package app.mapper;


import app.dto.RecentFormDto;

import app.model.RecentFormEntity;

public final class DetailMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        RecentFormDto d = (RecentFormDto) input;

        // Null input is not rejected. It yields a RecentFormEntity whose four strings are all
        // empty.
        String result = d == null || d.result == null ? "" : d.result;
        String summary = d == null || d.summary == null ? "" : d.summary;
        String score = d == null || d.score == null ? "" : d.score;
        String url = d == null || d.url == null ? "" : d.url;

        RecentFormEntity e = new RecentFormEntity(result, summary, score, url);
        return e;
    }
}
