/*
 * Maps a QuoteDto to a QuoteEntity2, replacing a null input or any of its four null text fields
 * with an empty string, so the entity never receives null.
 */
package app.mapper;


import app.dto.QuoteDto;

import app.model.QuoteEntity2;

public final class QuadStringMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        QuoteDto x = (QuoteDto) input;

        String type = x == null || x.getType() == null ? "" : x.getType();
        String text = x == null || x.getText() == null ? "" : x.getText();
        String primaryCite = x == null || x.getPrimaryCite() == null ? "" : x.getPrimaryCite();
        String secondaryCice = x == null || x.getSecondaryCite() == null ? "" : x.getSecondaryCite();

        return new QuoteEntity2(type, text, primaryCite, secondaryCice);
    }
}
