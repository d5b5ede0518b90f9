/*
 * Converts a CurrentCompetitionDto into a CurrentCompetitionEntity by walking three nested levels:
 * seasons, the rounds of each season, and the matches of each round. A new entity list is built at
 * each level. Names default to empty strings, and a null list at any level becomes Kotlin's
 * EmptyList. Ids are mandatory: the competition, season and round ids must be non-null, and each
 * match id must parse as a long. Otherwise an IllegalArgumentException naming the failing level is
 * thrown and no partial result is returned. A null element in any list counts as a missing id.
 */
package app.mapper;

import app.dto.CurrentCompetitionDto;
import app.dto.SeasonDto;
import app.dto.RoundDto;
import app.dto.MatchesDto;

import app.model.CurrentSeasonEntity;
import app.model.CurrentRoundEntity;
import app.model.CurrentMatchEntity;
import app.model.CurrentCompetitionEntity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps the current competition with its seasons, rounds and matches; any missing id throws.
 */
public final class CurrentCompetitionMapper extends Mapper {
    /**
     * Each loop level has the same shape: on success it adds an entity and continues. Any path
     * that falls through reaches the throw placed after that level's if-blocks.
     */
    @Override
    public final Object map(Object entityArg) {

        CurrentCompetitionDto dto = (CurrentCompetitionDto) entityArg;

        if (dto != null) {
            Long id = dto.getId();
            if (id != null) {
                long id2 = id;
                String name = "";
                String name2;
                List seasonList;
                List roundList;
                // This one EmptyList instance stands in for every absent list, so entities built
                // from different missing lists share it.
                List emptyList = EmptyList.INSTANCE;

                roundList = null;
                seasonList = null;

                name2 = dto.getName();
                if (name2 != null) {
                    name = name2;
                }
                List s = dto.getSeasons();
                if (s != null) {
                    Iterable seasons3 = (Iterable) s;
                    // collectionSizeOrDefault returns the size for a Collection and 10 otherwise.
                    // It only sets the initial ArrayList capacity and never limits how many
                    // seasons are added.
                    int s2 = CollectionsKt.collectionSizeOrDefault(seasons3, 10);
                    ArrayList seasons5 = new ArrayList(s2);
                    seasonList = seasons5;

                    Iterator iter = seasons3.iterator();
                    while (iter.hasNext()) {
                        SeasonDto seasonDto = (SeasonDto) iter.next();

                        if (seasonDto != null) {
                            // A null season or a null season id aborts the whole mapping at the
                            // throw below; the season is not skipped.
                            Long seasonId = seasonDto.getId();
                            if (seasonId != null) {
                                long seasonId2 = seasonId;
                                String seasonName = "";
                                String name3 = null;

                                if (seasonDto != null) {
                                    name3 = seasonDto.getName();
                                }
                                if (name3 != null) {
                                    seasonName = name3;
                                }
                                // Each season gets a new list of its rounds, so rounds are never
                                // shared between seasons.
                                List r = seasonDto.getRounds();
                                if (r != null) {
                                    Iterable rounds = (Iterable) r;
                                    int rCD = CollectionsKt.collectionSizeOrDefault(rounds, 10);
                                    ArrayList rounds2 = new ArrayList(rCD);
                                    roundList = rounds2;

                                    Iterator iter3 = rounds.iterator();
                                    while (iter3.hasNext()) {
                                        RoundDto roundDto = (RoundDto) iter3.next();

                                        if (roundDto != null) {
                                            // name4 is reset for each round, so a round without a
                                            // name gets an empty string rather than the previous
                                            // round's name.
                                            Long roundDtoId = roundDto.getId();
                                            String name4 = "";

                                            if (roundDtoId != null) {
                                                long roundDtoId2 = roundDtoId;

                                                String roundDtoName = null;
                                                if (roundDto != null) {
                                                    roundDtoName = roundDto.getName();
                                                }
                                                if (roundDtoName != null) {
                                                    name4 = roundDtoName;
                                                }
                                                List roundDtoMatches = roundDto.getMatches();
                                                if (roundDtoMatches != null) {
                                                    Iterable matches = (Iterable) roundDtoMatches;
                                                    int cSOD3 = CollectionsKt.collectionSizeOrDefault(matches, 10);
                                                    ArrayList arrayList =
                                                            new ArrayList(cSOD3);

                                                    Iterator iter5 = matches.iterator();
                                                    while (iter5.hasNext()) {
                                                        MatchesDto d = (MatchesDto) iter5.next();
                                                        long l;

                                                        if (d != null) {
                                                            String matchId = d.getId();
                                                            if (matchId != null) {
                                                                // Match ids arrive as strings. toLongOrNull returns
                                                                // null for text that is not a valid long, such as
                                                                // "12a" or a number beyond the long range, and that
                                                                // case throws like a missing id. For example, "1042"
                                                                // becomes 1042L.
                                                                Long matchIdValue =
                                                                        StringsKt.toLongOrNull(matchId);
                                                                if (matchIdValue != null) {
                                                                  l  = matchIdValue;
                                                                  String name5 = "";
                                                                  String matchName = null;
                                                                  if (d != null) {
                                                                      matchName = d.getName();
                                                                  }
                                                                  if (matchName != null) {
                                                                      name5 = matchName;
                                                                  }
                                                                  arrayList.add(new CurrentMatchEntity(l, name5));

                                                                  // continue skips the throw below, which is therefore
                                                                  // reached only for a null match, a null id or an
                                                                  // unparsable id.
                                                                  continue;
                                                                  }

                                                            }

                                                        }

                                                        throw new IllegalArgumentException("CurrentCompetitionDto.MatchesDto missing id");
                                                    }
                                                    // The parsed matches replace the DTO list in the
                                                    // same variable, which is then passed to
                                                    // CurrentRoundEntity with the round id and name.
                                                    roundDtoMatches = arrayList;
                                                } else
                                                    roundDtoMatches = emptyList;
                                                ((ArrayList) roundList).add(new CurrentRoundEntity(roundDtoId2, name4, roundDtoMatches));
                                                continue;

                                            }
                                        }
                                        // Reached only for a null round or a round whose id is
                                        // null.
                                        throw new IllegalArgumentException("CurrentCompetitionDto.RoundDto missing id");
                                    }
                                } else
                                    roundList = emptyList;

                                ((ArrayList) seasonList).add(new CurrentSeasonEntity(seasonId2, seasonName, roundList));
                                continue;

                            }
                        }
                        // Reached only for a null season or a null season id. Seasons mapped
                        // before it are discarded along with the exception.
                        throw new IllegalArgumentException("CurrentCompetitionDto.SeasonDto missing id");
                    }

                } else
                    seasonList = emptyList;

                // Reached only after every season, round and match in the tree has mapped without
                // error.
                return new CurrentCompetitionEntity(id2, name, seasonList);
            }
            else {
                // The same message is used whether the id is null or the DTO itself is null.
                throw new IllegalArgumentException("CurrentCompetitionDto missing id");
            }
        } else {
            throw new IllegalArgumentException("CurrentCompetitionDto missing id");
        }
    }
}
