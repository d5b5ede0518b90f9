/*
 * Selector lambdas that each pull one field from a model: an id, a value, params or a relative
 * publish time. They also pass a timestamp through unchanged and mark a semantics node as a
 * heading.
 */
package app.screens2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.model.CacheableRequest
import app.model.Competition
import app.model.LeaderboardFilterEntity
import app.model.Video2

val competitionProperty = { competition: Competition -> competition.id }

val semanticsProperty2: SemanticsPropertyReceiver.() -> Unit = { heading() }

val valueProperty = { entity: LeaderboardFilterEntity -> entity.value }

val publishedRelativeProperty = { video: Video2 -> video.publishedRelative }

val getLiveTimestampProperty6 = { timestamp: Long -> timestamp }

val getParamsProperty5 = { property: CacheableRequest -> property.params }
