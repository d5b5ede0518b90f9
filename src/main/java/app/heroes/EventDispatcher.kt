/*
 * Turns a fixed index into a no-argument callback that sends one ready-made event object.
 * caseIndex is set at construction, so each instance always sends the same event every time it is
 * invoked. The events range over several screens: ad events, navigation targets, LatestCommand,
 * topic-list navigation and selection, the PeltaVio events and the ActionReset and ActionConfirm
 * actions.
 */
package app.heroes

import app.peltavio.PeltaVioClose
import app.peltavio.PeltaVioFilter
import app.peltavio.PeltaVioNavigation
import app.peltavio.PeltaVioRefresh
import app.peltavio.PeltaVioRetry
import app.peltavio.PeltaVioScroll
import app.peltavio.PeltaVioSelect
import app.peltavio.PeltaVioShare
import app.topiclist.TopicListNavigation
import app.topiclist.TopicListSelection
import app.ui.actions.ActionConfirm
import app.ui.actions.ActionReset
import kotlin.jvm.internal.Lambda

// Each invoke() hands the event picked by caseIndex to callback.
internal class EventDispatcher(
    private val caseIndex: Int,
    private val callback: (Any?) -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Some indices share an event: 2 and 8 both send NavigationTargetA.first, 6 and 7 send
        // NavigationTargetC.instance, 14 and 15 send TopicListSelection.third, and 21 and 22 send
        // PeltaVioRefresh. Any index that is negative or above 28 falls to the else branch and
        // sends ActionReset, the same as 26 and 28; for example, 40 sends ActionReset.
        when (caseIndex) {
            0 -> callback(Quartile)
            1 -> callback(AdFailedToLoadEvent.instance)
            2 -> callback(NavigationTargetA.first)
            3 -> callback(NavigationTargetA.third)
            4 -> callback(NavigationTargetA.second)
            5 -> callback(NavigationTargetB.third)
            6 -> callback(NavigationTargetC.instance)
            7 -> callback(NavigationTargetC.instance)
            8 -> callback(NavigationTargetA.first)
            9 -> callback(LatestCommand.first)
            10 -> callback(LatestCommand.second)
            11 -> callback(TopicListNavigation.first)
            12 -> callback(TopicListNavigation.second)
            13 -> callback(TopicListSelection.first)
            14 -> callback(TopicListSelection.third)
            15 -> callback(TopicListSelection.third)
            16 -> callback(TopicListSelection.second)
            17 -> callback(PeltaVioFilter)
            18 -> callback(PeltaVioScroll)
            19 -> callback(PeltaVioNavigation)
            20 -> callback(PeltaVioSelect)
            21 -> callback(PeltaVioRefresh)
            22 -> callback(PeltaVioRefresh)
            23 -> callback(PeltaVioClose)
            24 -> callback(PeltaVioRetry)
            25 -> callback(PeltaVioShare)
            26 -> callback(ActionReset)
            27 -> callback(ActionConfirm)
            28 -> callback(ActionReset)
            else -> callback(ActionReset)
        }
    }
}
