/*
 * Captures the arguments of one of six composable calls (indices 0 to 5) so the call can be
 * replayed with a new Composer. Each public constructor fixes the index and stores its arguments
 * in the shared untyped fields, not always in parameter order. invoke casts the fields back and
 * passes them in the order each target expects. Every branch sends the saved changed flags through
 * updateChangedFlags with bit 1 set, plus the saved default flags.
 */
package app.animation

import androidx.compose.material3.a1_2
import app.article.ui.Composer
import app.match.card.Cta
import app.model.Match2
import app.model.Summary2
import app.settings.SettingsStore
import app.state.MutableState
import app.ui.Badge
import app.ui.ComposableLambdas
import app.ui.Modifier
import app.ui.compose.ComposeSections
import app.compose.ComposeUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2

class TransitionComposable private constructor(
    val index: Int,
    val modifier: Modifier,
    val visible: Boolean,
    val subject: Any,
    val detail: Any,
    val label: Any,
    val content: Any,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Index 0: the arguments are stored in parameter order, votesA to votesD going into subject,
     * detail, label and content.
     */
    constructor(cardsVisible: Boolean, modifier: Modifier, votesA: TokenExchangeCallback, votesB: TimelineContent, votesC: String, votesD: Function3<*, *, *, *>, changed: Int, defaults: Int) :
        this(0, modifier, cardsVisible, votesA, votesB, votesC, votesD, changed, defaults)

    /**
     * Index 2: actionLog and campaign go into subject and detail, and the two callbacks go into
     * label and content.
     */
    constructor(actionLog: Cta, campaign: Cta, onStartSurvey: Function0<*>, onStartNps: Function0<*>, modifier: Modifier, cardsVisible: Boolean, changed: Int, defaults: Int) :
        this(2, modifier, cardsVisible, actionLog, campaign, onStartSurvey, onStartNps, changed, defaults)

    /**
     * Index 3: haptics is stored in detail and strings in label, so invoke passes strings first
     * and haptics second.
     */
    constructor(engine: SettingsStore, modifier: Modifier, strings: String, haptics: String, cardsVisible: Boolean, streak: Function1<*, *>, changed: Int, defaults: Int) :
        this(3, modifier, cardsVisible, engine, haptics, strings, streak, changed, defaults)

    /**
     * Index 4: the summary goes into subject and the two matches into detail and label, in that
     * order.
     */
    constructor(dataA: Summary2, dataB: Match2, dataC: Match2, modifier: Modifier, cardsVisible: Boolean, onSurveyClick: Function0<*>, changed: Int, defaults: Int) :
        this(4, modifier, cardsVisible, dataA, dataB, dataC, onSurveyClick, changed, defaults)

    /**
     * Index 5: eyebrow is stored in label, so invoke can pass eyebrow, title, subtitle and accent
     * in their original order.
     */
    constructor(eyebrow: String, title: String, subtitle: Badge, accent: String, cardsVisible: Boolean, modifier: Modifier, changed: Int, defaults: Int) :
        this(5, modifier, cardsVisible, title, subtitle, eyebrow, accent, changed, defaults)

    /**
     * Index 1: the parameter named visible is the Modifier field and tab is the visible flag. tabs
     * goes into subject and the a1_2 value into detail.
     */
    constructor(tabs: Function0<*>, visible: Modifier, tab: Boolean, modifier: a1_2, currentTab: MutableState<*>, onTabChange: Function2<*, *, *>, changed: Int, defaults: Int) :
        this(1, visible, tab, tabs, modifier, currentTab, onTabChange, changed, defaults)

    // Re-invokes the stored composable call with the saved arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Indices 0 to 4 are matched explicitly; 5, or any other value, replays titledBlock.
        when (this.index) {
            0 -> l_2.d(visible, modifier, subject as TokenExchangeCallback, detail as TimelineContent, label as String,
                content as Function3<*, *, *, *>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            1 -> ComposableLambdas.channelList(subject as Function0<*>, modifier, visible, detail as a1_2,
                label as MutableState<*>, content as Function2<*, *, *>, composer,
                ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            2 -> ComposeSections.cardSection(subject as Cta, detail as Cta, label as Function0<*>, content as Function0<*>,
                modifier, visible, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            3 -> ComposeSections.settingsRow(subject as SettingsStore, modifier, label as String, detail as String,
                visible, content as Function1<*, *>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            4 -> ComposeSections.matchCard(subject as Summary2, detail as Match2, label as Match2, modifier, visible,
                content as Function0<*>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)

            else -> ComposeSections.titledBlock(label as String, subject as String, detail as Badge, content as String,
                visible, modifier, composer, ComposeUtils.updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }

}
