/*
 * Holds tag data made of nullable lists of team and player tags, single nullable competition,
 * season, round and match tags, and a nullable list of topic strings. The seen0 constructor
 * rebuilds an instance from a presence mask. equals, hashCode and toString all cover the same
 * seven properties in declaration order. The companion array supplies serializers for the three
 * list-valued properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.StringSerializer

/**
 * Bit i of seen0 maps to the i-th property in declaration order. Example: seen0 = 5 keeps teams
 * (bit 1) and competition (bit 4) and sets the other five to null, even if non-null values are
 * passed for them.
 */
@Serializable
class TagsDto(val teams: List<TagDto?>?, val players: List<TagDto?>?, val competition: TagDto?, val season: TagDto?, val round: TagDto?, val match: TagDto?, val topics: List<String?>?) {

  // Fields whose bit is not set in seen0 were absent from the input and stay null
  constructor(seen0: Int, teams: List<TagDto?>?, players: List<TagDto?>?, competition: TagDto?, season: TagDto?, round: TagDto?, match: TagDto?, topics: List<String?>?) : this (
    if (seen0 and 1 == 0) null else teams,
    if (seen0 and 2 == 0) null else players,
    if (seen0 and 4 == 0) null else competition,
    if (seen0 and 8 == 0) null else season,
    if (seen0 and 16 == 0) null else round,
    if (seen0 and 32 == 0) null else match,
    if (seen0 and 64 == 0) null else topics
  )

  public override fun equals(other: Any?): Boolean {
    if ((this === other)) return true
    if (other !is TagsDto) return false
    // Lists compare element by element through List.equals, so two instances holding distinct but
    // equal lists are equal, and null equals only null.
    if (this.teams != other.teams) return false
    if (this.players != other.players) return false
    if (this.competition != other.competition) return false
    if (this.season != other.season) return false
    if (this.round != other.round) return false
    if (this.match != other.match) return false
    if (this.topics != other.topics) return false
    return true
  }

  public override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next property's hash, with null counting as 0. An
    // instance whose seven properties are all null therefore hashes to 0, and swapping values
    // between two properties usually changes the result.
    var result: Int = teams.hashCode()
    result = (result).times(31)
    result = (result).plus(players.hashCode())
    result = (result).times(31)
    result = (result).plus(competition.hashCode())
    result = (result).times(31)
    result = (result).plus(season.hashCode())
    result = (result).times(31)
    result = (result).plus(round.hashCode())
    result = (result).times(31)
    result = (result).plus(match.hashCode())
    result = (result).times(31)
    result = (result).plus(topics.hashCode())
    return result
  }

  /**
   * Produces text such as TagsDto(teams=[...], players=null, ..., topics=[...]), with null
   * properties printed as null and lists printed through their own toString.
   */
  public override fun toString(): String = buildString {
    append("TagsDto(")
    append("teams=")
    append(teams)
    append(", ")
    append("players=")
    append(players)
    append(", ")
    append("competition=")
    append(competition)
    append(", ")
    append("season=")
    append(season)
    append(", ")
    append("round=")
    append(round)
    append(", ")
    append("match=")
    append(match)
    append(", ")
    append("topics=")
    append(topics)
    append(')')
  }

  public companion object {
    @JvmField
    val serializers: Array<KSerializer<out Any?>?> = arrayOf(
      ListSerializer(TagDto.serializer().nullable),
      ListSerializer(TagDto.serializer().nullable),
      null,
      null,
      null,
      null,
      ListSerializer(StringSerializer.nullable)
    )
  }
}
