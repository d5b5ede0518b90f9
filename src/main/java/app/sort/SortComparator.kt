/*
 * Orders values by a comparison chosen by type: 0 hands two Cards to
 * DefaultContentCardsUpdateHandler.a, 1 and 2 compare ContentCardItem sortKey identically, 3
 * compares CardEntry priority, 4 hands Files to CrashlyticsReportPersistence.c, and any other
 * value hands them to CrashlyticsReportPersistence.a. Inputs must match the branch's expected
 * type, since each cast throws otherwise.
 */
package app.sort

import app.card.model.ContentCardItem
import app.entry.CardEntry
import com.braze.models.cards.Card
import com.braze.ui.contentcards.handlers.DefaultContentCardsUpdateHandler
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File

class SortComparator(@JvmField val type: Int) : Comparator<Any?> {

    // Cases 1 to 3 sort by descending key; an entry without a key comes first.
    override fun compare(a: Any?, b: Any?): Int = when (type) {

        0 -> DefaultContentCardsUpdateHandler.a(a as Card, b as Card)

        1 -> {
            val first = a as ContentCardItem
            val second = b as ContentCardItem
            val key = first.sortKey
            if (key == null) {
                if (second.sortKey == null) 0 else -1
            } else {
                val otherKey = second.sortKey
                // The arguments are swapped to give descending order: keys 5 and 9 yield
                // 9.compareTo(5), which is positive, so 5 sorts after 9; two null keys tie at 0.
                if (otherKey != null) otherKey.compareTo(key) else 1
            }
        }

        2 -> {
            val first = a as ContentCardItem
            val second = b as ContentCardItem
            val key = first.sortKey
            if (key == null) {
                if (second.sortKey == null) 0 else -1
            } else {
                val otherKey = second.sortKey
                if (otherKey != null) otherKey.compareTo(key) else 1
            }
        }

        3 -> {
            val first = a as CardEntry
            val second = b as CardEntry
            val priority = first.priority
            if (priority == null) {
                if (second.priority == null) 0 else -1
            } else {
                val otherPriority = second.priority
                // Same rule on priority: priorities 3 and 1 yield 1.compareTo(3), which is
                // negative, so 3 comes first.
                if (otherPriority != null) otherPriority.compareTo(priority) else 1
            }
        }

        4 -> CrashlyticsReportPersistence.c(a as File, b as File)

        else -> CrashlyticsReportPersistence.a(a as File, b as File)
    }
}
