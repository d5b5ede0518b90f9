package app.model;

/**
 * Final and adds nothing; all behaviour comes from BaseContentItem and Renderable.
 */
public final class ContentItem extends BaseContentItem {
    // A show summary of a featured TV section, as FeaturedResponseMapper fills it (built by app.model.ContentItems).
    public long id;
    public int videoDuration, roundId;
    public boolean enableComments, isFullVideo, isLive;
    public Object event, lastUpdated, commenceTime, playing, uploadTime, tag, team;
    public String title, imageUrl, heroImageUrl, headline, createTime, brief, enddayTime, gameState, seasonYear, round,
            playUrl, seasonId, seriesId, matchId, stage, footyUId, venue, country, startTime, footyGUId, roundNumber,
            team1Id, team1ImageUrl, team1Name, team1Initials, team1Orientation,
            team2Id, team2ImageUrl, team2Name, team2Initials, team2Orientation;
}
