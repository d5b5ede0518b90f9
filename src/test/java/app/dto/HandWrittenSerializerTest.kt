package app.dto

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the hand-written serializers keep: absent keys, nulls left out, odd input rejected. */
class HandWrittenSerializerTest {
    private val json = Json { isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun absentKeysDecodeToNullAndNullsAreLeftOutWhenWritten() {
        val empty = json.decodeFromString(ContentResponseSerializer, "{}")
        assertNull(empty.title)
        assertNull(empty.authors)
        val link = LinkDto(text = "Buy", deepLink = DeepLinkDto(type = "url"))
        val text = json.encodeToString(LinkDtoSerializer.instance, link)
        assertEquals("""{"text":"Buy","deepLink":{"type":"url"}}""", text)
        assertEquals(link, json.decodeFromString(LinkDtoSerializer.instance, text))
    }

    @Test
    fun aValueOfTheWrongShapeIsRejected() {
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(MatchDtoSerializer, """{"homeTeam":"Broncos"}""")
        }
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(ContentResponseSerializer, """{"id":"seven"}""")
        }
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(TeamDtoSerializer, """{"players":{"playerId":9}}""")
        }
    }

    @Test
    fun aLeaderboardCategorysGroupsAreStatLeaderGroups() {
        val text = """{"title":"Attack","groups":[{"statId":38,"title":"Tries","leaders":[{"value":"12"}]}]}"""
        val category = json.decodeFromString(LeaderboardStatsCategoryDtoSerializer, text)
        assertEquals("Tries", category.groups!![0]!!.title)
        assertEquals(text, json.encodeToString(LeaderboardStatsCategoryDtoSerializer, category))
    }

    @Test
    fun aMatchStatsGroupsStatsAreStats() {
        val text = """{"title":"Attack","stats":[{"maxValue":1500.0,"title":"Run metres"}]}"""
        val group = json.decodeFromString(GroupsDtoSerializer, text)
        assertEquals("Run metres", group.items!![0]!!.title)
        assertEquals(text, json.encodeToString(GroupsDtoSerializer, group))
    }

    @Test
    fun aPositionGroupsPositionsArePositions() {
        val text = """{"title":"Forwards","positions":[{"id":8,"name":"Prop","homeProfileId":91}]}"""
        val group = json.decodeFromString(PositionGroupDtoSerializer, text)
        assertEquals("Prop", group.items!![0]!!.name)
        assertEquals(text, json.encodeToString(PositionGroupDtoSerializer, group))
    }

    @Test
    fun aSeasonsRoundsAreRounds() {
        val text = """{"rounds":[{"id":1,"name":"Round 1"}],"id":2024}"""
        val season = json.decodeFromString(SeasonDtoSerializer, text)
        assertEquals("Round 1", season.rounds!![0]!!.name)
        assertEquals(text, json.encodeToString(SeasonDtoSerializer, season))
    }

    @Test
    fun aStrictReaderRejectsKeysTheDtoDoesNotDeclare() {
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(ProfileDtoSerializer, """{"firstName":"Ada","shoeSize":11}""")
        }
    }

    @Test
    fun anElementIndexOutsideTheDescriptorIsAnUnknownField() {
        val decoder = object : AbstractDecoder() {
            override val serializersModule: SerializersModule = EmptySerializersModule()
            override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 99
        }
        val error = assertThrows(SerializationException::class.java) { LinkDtoSerializer.instance.deserialize(decoder) }
        assertTrue(error.message!!.contains("99"))
    }

    @Test
    fun theGenericIdentifierSerializerReadsTheIdWithTheGivenSerializer() {
        val serializer = SerializerFactory().serializer(Int.serializer()) as IdentifierDtoSerializer<Int>
        val round = json.decodeFromString(serializer, """{"id":5,"name":"Round 5"}""")
        assertEquals(IdentifierDto(5, "Round 5"), round)
        assertThrows(SerializationException::class.java) { json.decodeFromString(serializer, """{"id":"five"}""") }
    }
}
