package app.mapper;


import app.dto.QuoteDto;

import app.model.QuoteEntity2;

public final class QuadStringMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        QuoteDto x = (QuoteDto) input;

        // A null DTO or null field becomes an empty string, so a null input still yields a
        // QuoteEntity2 with four empty values.
        String type = x == null || x.type == null ? "" : x.type;
        String text = x == null || x.text == null ? "" : x.text;
        String primaryCite = x == null || x.primaryCite == null ? "" : x.primaryCite;
        String secondaryCice = x == null || x.secondaryCite == null ? "" : x.secondaryCite;

        return new QuoteEntity2(type, text, primaryCite, secondaryCice);
    }
}
