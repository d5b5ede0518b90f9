package app.model

/** A show summary item of a featured TV section, by the names that FeaturedResponseMapper passes (ContentItem is Java). */
fun ContentItem(
    id: Long, title: String, imageUrl: String, heroImageUrl: String, headline: String, createTime: String, event: Any?,
    brief: String, lastUpdated: Any?, commenceTime: Any?, enddayTime: String, playing: Any?, gameState: String,
    seasonYear: String, round: String, uploadTime: Any?, enableComments: Boolean, isFullVideo: Boolean, isLive: Boolean,
    playUrl: String, videoDuration: Int, tag: Any?, team: Any?, seasonId: String, seriesId: String, matchId: String,
    stage: String, footyUId: String, roundId: Int, venue: String, country: String, startTime: String, footyGUId: String,
    roundNumber: String, team1Id: String, team1ImageUrl: String, team1Name: String, team1Initials: String,
    team1Orientation: String, team2Id: String, team2ImageUrl: String, team2Name: String, team2Initials: String,
    team2Orientation: String,
) = ContentItem().also {
    it.id = id; it.title = title; it.imageUrl = imageUrl; it.heroImageUrl = heroImageUrl; it.headline = headline
    it.createTime = createTime; it.event = event; it.brief = brief; it.lastUpdated = lastUpdated
    it.commenceTime = commenceTime; it.enddayTime = enddayTime; it.playing = playing; it.gameState = gameState
    it.seasonYear = seasonYear; it.round = round; it.uploadTime = uploadTime; it.enableComments = enableComments
    it.isFullVideo = isFullVideo; it.isLive = isLive; it.playUrl = playUrl; it.videoDuration = videoDuration; it.tag = tag
    it.team = team; it.seasonId = seasonId; it.seriesId = seriesId; it.matchId = matchId; it.stage = stage
    it.footyUId = footyUId; it.roundId = roundId; it.venue = venue; it.country = country; it.startTime = startTime
    it.footyGUId = footyGUId; it.roundNumber = roundNumber; it.team1Id = team1Id; it.team1ImageUrl = team1ImageUrl
    it.team1Name = team1Name; it.team1Initials = team1Initials; it.team1Orientation = team1Orientation
    it.team2Id = team2Id; it.team2ImageUrl = team2ImageUrl; it.team2Name = team2Name; it.team2Initials = team2Initials
    it.team2Orientation = team2Orientation
}
