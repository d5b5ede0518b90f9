package app.util

import android.app.Application
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The date and time texts of a match card: kick-off time, day, round date and ladder position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatsTest {
    private lateinit var saved: Locale

    @Before
    fun setUp() {
        saved = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)
    }

    @After
    fun tearDown() {
        Locale.setDefault(saved)
    }

    @Test
    fun matchCardTexts() {
        val kickOff = LocalDateTime(2025, 3, 8, 19, 35)
        assertEquals("19:35", formatTime(kickOff, "HH:mm"))
        assertEquals("7:35 PM", formatTime(kickOff, "h:mm a").uppercase())
        val day = LocalDate(2025, 3, 8)
        assertEquals(
            "Saturday 8th March",
            "${formatDate(day, "EEEE")} ${day.dayOfMonth.ordinalSuffix()} ${formatDate(day, "MMMM")}",
        )
        assertEquals("8 March 2025", "${formatDayMonth(kickOff)} ${kickOff.year}")
        assertEquals("2025-03-08", kickOff.shortish())
        assertEquals("3rd", 3.formatPosition(Locale.ENGLISH))
        assertEquals("12th", 12.formatPosition(Locale.ENGLISH))
    }

    @Test
    fun ordinalsTakeTheTeenExceptions() {
        val expected = mapOf(
            1 to "1st", 2 to "2nd", 3 to "3rd", 4 to "4th", 10 to "10th", 11 to "11th", 12 to "12th",
            13 to "13th", 21 to "21st", 22 to "22nd", 23 to "23rd", 31 to "31st", 101 to "101st",
            111 to "111th", 112 to "112th", 0 to "0th",
        )
        for ((n, text) in expected) assertEquals(text, n.ordinalSuffix())
    }

    @Test
    fun daysToGoCountsCalendarDays() {
        val context = RuntimeEnvironment.getApplication()
        val now = java.time.LocalDateTime.now().withHour(12)
        assertEquals("Today", now.toKotlinLocalDateTime().getDaysToGo(context))
        assertEquals("Tomorrow", now.plusDays(1).toKotlinLocalDateTime().getDaysToGo(context))
        assertEquals("5 days to go", now.plusDays(5).toKotlinLocalDateTime().getDaysToGo(context))
        // A start already past, still marked upcoming, reads as today.
        assertEquals("Today", now.minusDays(2).toKotlinLocalDateTime().getDaysToGo(context))
    }
}
