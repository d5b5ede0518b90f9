package app.navigation.ladder;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import navigation.Destination;

import ah.e_2;

public final class LadderCompetitionRoute extends Destination {
    public final Map arguments;
    public final long competitionId;

    public LadderCompetitionRoute() {
        this.competitionId = -1L;
        Long boxedId = -1L;
        // The key "competitionId" matches the placeholder in both path and uriPattern; the map
        // holds the boxed -1L.
        this.arguments = MapsKt.toMap((Iterable) CollectionsKt.listOf(new Pair("competitionId", boxedId)));
    }

    @Override
    public final Map arguments() {
        return this.arguments;
    }

    @Override
    public final String uriPattern() {
        return "example://ladder/{competitionId}";
    }

    @Override
    public final String path() {
        return "ladder/{competitionId}";
    }

    @Override
    public final String toString() {
        return e_2.m(new StringBuilder("MainComp(competitionId="), this.competitionId, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LadderCompetitionRoute)) {
            return false;
        }
        LadderCompetitionRoute other = (LadderCompetitionRoute) o;
        // Equality ignores the arguments map; hashCode hashes this same single field to stay
        // consistent with it.
        return this.competitionId == other.competitionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.competitionId);
    }
}
