package jb

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.model.CacheableRequest
import app.model.Competition
import app.model.LeaderboardFilterEntity
import t0.ToStandIn
import t0.compose
import t0.l_2

/**
 * The filter cards of the ladder and stats screens, as their restart lambdas call them: a card showing the chosen
 * filter that opens its choices when tapped. [color] is the card's colour packed as a Color's value; the masks of the
 * arguments left to their defaults come by hand (bit 1 shl n for argument n).
 */
object ComposeSections {
    @Composable
    private fun Card(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, color: Long, defaultColor: Boolean, content: @Composable RowScope.() -> Unit) {
        Card(
            onClick, modifier, enabled,
            colors = if (defaultColor) CardDefaults.cardColors() else CardDefaults.cardColors(containerColor = Color(color.toULong())),
        ) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically, content = content)
        }
    }

    @Composable
    private fun RowScope.Chosen(name: String?, showArrow: Boolean) {
        Text(name.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, maxLines = 1)
        if (showArrow) Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }

    /** The filter cards' label style, from the theme's body style (app.filter's cards); nothing says it changes it. */
    @JvmStatic
    fun filterLabelStyle(style: TextStyle): TextStyle = style

    /** The label style as the cards draw it (app.filter's cards); nothing says what it adapts to, so it is kept. */
    @JvmStatic
    fun adaptiveTextStyle(style: TextStyle, composer: Any): TextStyle = style

    /** The card around [content] (a row); bits of [defaults]: 1 onClick, 4 enabled, 8 color. */
    @JvmStatic
    fun FilterCard(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, color: Long, content: Any, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose {
            Card(modifier, onClick, defaults and 4 != 0 || enabled, color, defaults and 8 != 0) { ToStandIn(content).invoke(this, currentComposer, 0) }
        }

    /** A card of a label and its value ([pair]: first the label, second the value). */
    @JvmStatic
    fun SelectionFilterCard(modifier: Modifier, pair: Pair<*, *>, enabled: Boolean, color: Long, onClick: () -> Unit, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose {
            Card(modifier, onClick, defaults and 4 != 0 || enabled, color, defaults and 8 != 0) {
                Text(pair.first?.toString().orEmpty(), Modifier.padding(end = 8.dp), style = MaterialTheme.typography.labelMedium)
                Chosen(pair.second?.toString(), true)
            }
        }

    /** The chosen competition; bits of [defaults]: 4 enabled, 8 nameModifier, 16 showArrow, 32 color. */
    @JvmStatic
    fun CompetitionFilterCard(
        modifier: Modifier, competition: Competition?, enabled: Boolean, nameModifier: Modifier?, showArrow: Boolean, color: Long,
        onClick: () -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = FilterCardOf(modifier, competition?.name, enabled, showArrow, color, onClick, composer, defaults)

    /** The chosen leaderboard filter (see CompetitionFilterCard). */
    @JvmStatic
    fun LeaderboardFilterCard(
        modifier: Modifier, filter: LeaderboardFilterEntity?, enabled: Boolean, nameModifier: Modifier?, showArrow: Boolean, color: Long,
        onClick: () -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = FilterCardOf(modifier, filter?.name, enabled, showArrow, color, onClick, composer, defaults)

    /** The chosen team (see CompetitionFilterCard). */
    @JvmStatic
    fun TeamFilterCard(
        modifier: Modifier, team: CacheableRequest?, enabled: Boolean, nameModifier: Modifier?, showArrow: Boolean, color: Long,
        onClick: () -> Unit, composer: Any, changed: Int, defaults: Int,
    ) = FilterCardOf(modifier, team?.name, enabled, showArrow, color, onClick, composer, defaults)

    /** The onboarding pages' frame: [content] in a box of [modifier]. */
    @JvmStatic
    fun Content(modifier: Modifier, content: @Composable () -> Unit, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose { Box(modifier) { content() } }

    private fun FilterCardOf(modifier: Modifier, name: String?, enabled: Boolean, showArrow: Boolean, color: Long, onClick: () -> Unit, composer: Any, defaults: Int) =
        l_2.any(composer).compose {
            Card(modifier, onClick, defaults and 4 != 0 || enabled, color, defaults and 32 != 0) { Chosen(name, defaults and 16 != 0 || showArrow) }
        }
}
