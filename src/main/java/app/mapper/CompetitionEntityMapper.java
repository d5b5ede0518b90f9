/*
 * Turns a call-to-action DTO into a TitledItem whose concrete kind depends on the DTO's numeric
 * type. For some kinds it also depends on the match id the caller passes in, or on the provider
 * string. The type is matched by id against ExternalType.allTypes, with ExternalType.Unknown as
 * the fallback. The ordinal of the matched constant then picks a match tab, a video item, a
 * provider-specific item or a generic external link. Callers must use mapEntity, because the
 * inherited one-argument map always throws.
 */
package app.mapper;

import app.dto.CtaDto;

import app.model.TitledItem;
import app.model.ExternalType;
import app.model.Match;
import app.model.MatchTab;
import app.model.VideoItem;
import app.model.WatchNRL;
import app.model.Sky;
import app.model.Kayo;
import app.model.External;
import app.model.ViewMode;



import java.util.Iterator;

/**
 * Maps a CTA to its entity; match tabs need the match id passed in, so the default map is not used.
 */
public final class CompetitionEntityMapper extends Mapper {

    /**
     * Returns null when dto is null. It also returns null when the chosen branch lacks what it
     * needs: a null n for match-tab kinds, a null content id for video kinds, or a null URL for
     * the provider and default kinds.
     */
    public final TitledItem mapEntity(CtaDto dto, Long n) {
        if (dto == null) return null;

        Object externalType;
        ExternalType.INSTANCE.getClass();
        // Linear scan for the first ExternalType whose id equals dto.getType(). A null type never
        // matches and ends at Unknown. For example, a type of 42 with no constant carrying id 42
        // also resolves to Unknown.
        Iterator iter = ExternalType.allTypes.iterator();
        while (true) {
            boolean entityFound = false;
            if (!iter.hasNext()) {
                externalType = null;
                break;
            }
            externalType = iter.next();
            ExternalType entity = (ExternalType) externalType;
            long entityId = entity.id;
            Long dtoType = dto.getType();
            if (dtoType != null && entityId == dtoType) {
                entityFound = true;
            }
            if (entityFound) {
                break;
            }
        }
        if (externalType == null) {
            externalType = ExternalType.Unknown;
        }

        String accessibleText = "";
        String tempAccessibleText = dto.getAccessibleText();
        if (tempAccessibleText != null) {
            accessibleText = tempAccessibleText;
        }

        String text = "";
        String tempText = dto.getText();
        if (tempText != null) {
            text = tempText;
        }

        // The switch works on ExternalType ordinals, so reordering its constants changes which
        // branch each type takes. Ordinals 4, 6 and 8 through 11 all build a Match that differs
        // only in its MatchTab.
        int entityType = ((ExternalType) externalType).ordinal();
        MatchTab tab;
        TitledItem returnedItem = null;
        String url2 = dto.getUrl();

        switch (entityType) {
            case 4: {
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, MatchTab.Summary);
                }
                break;
            }
            case 6: {
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, MatchTab.Latest);
                }
                break;
            }
            // Both ordinals produce a VideoItem that carries the DTO's content id converted to a
            // long.
            case 5:
            case 7: {
                Number contentId = dto.getContentId();
                if (contentId != null) {
                    returnedItem = new VideoItem(accessibleText, text, contentId.longValue());
                }
                break;
            }
            // The provider string is parsed into a ViewMode kind. Only kinds with ordinal 3, 5 or
            // 6 produce an item, each a different TitledItem class holding the URL. Any other
            // provider leaves the result null.
            case 12: {
                if (url2 != null) {
                    ViewMode.INSTANCE.getClass();
                    String provider = dto.getProvider();
                    int providerEntityType = ViewMode.INSTANCE.parseKind(provider).ordinal();

                    if (providerEntityType == 3) {
                        returnedItem = new Kayo(accessibleText, text, url2);
                    } else if (providerEntityType == 5) {
                        returnedItem = new Sky(accessibleText, text, url2);
                    } else if (providerEntityType == 6) {
                        returnedItem = new WatchNRL(accessibleText, text, url2);
                    }
                } else {
                    returnedItem = null;
                }
                break;
            }
            case 8: {
                tab = MatchTab.PlayByPlay;
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, tab);
                }
                break;
            }
            case 9: {
                tab = MatchTab.PlayerStats;
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, tab);
                }
                break;
            }
            case 10: {
                tab = MatchTab.TeamLists;
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, tab);
                }
                break;
            }
            case 11: {
                tab = MatchTab.TeamStats;
                if (n != null) {
                    returnedItem = new Match(accessibleText, text, n, tab);
                }
                break;
            }
            // Every ordinal not listed above becomes an External link tagged with the resolved
            // type, but only when a URL is present.
            default: {
                if (url2 != null) {
                    returnedItem = new External(accessibleText, text, url2, (ExternalType) externalType);
                }
                break;
            }
        }
        return returnedItem;
    }

    /**
     * Always throws. The cast runs first, so an argument that is not a CtaDto fails with
     * ClassCastException instead.
     */
    @Override
    public final Object map(Object from) {
        CtaDto dto = (CtaDto) from;
        throw new RuntimeException("CtaEntityMapper, DO NOT use the default mapFrom!");
    }
}
