/*
 * Adapts one single-argument function type to many screen callbacks, choosing its behaviour by the
 * integer kind fixed at construction. Invoke casts the argument to the type that kind expects,
 * then forwards it as is, wraps it in a screen event, or, for kinds 6 to 9, computes a navigation
 * transition. The emit helpers hold the per-kind wrapping rules that invoke dispatches into. A
 * cast to the wrong type throws, so each instance must receive only the argument type its kind
 * expects.
 */
package app.screens2

import android.view.MotionEvent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import app.heroes.FavouriteTeamClicked
import app.heroes.OpenContent2
import app.ladder.screen.BottomSheet
import app.ladder.screen.DialogEvent
import app.ladder.screen.InitiateLoginPrompt
import app.ladder.screen.LiveLadderToggled
import app.ladder.screen.LivePeekToggled
import app.peltavio.PeltaVioItem
import app.model.CacheableRequest
import app.model.ScreenContent
import app.model.ScreenItemContent
import app.model.TitledItem
import app.navigation.isSameDestination
import app.gameday.state.OnTimerToggled

/**
 * The callback may be null; the transition paths tolerate that and yield null, while every other
 * path asserts it with !! and throws if it is missing.
 */
internal class EventMapper(private val kind: Int, private val callback: ((Any?) -> Any?)?) : (Any?) -> Any? {
    fun emitTeam(team: CacheableRequest) {
        val currentKind = this.kind
        // Kinds 2 and 3 forward the raw request; any other kind routed here, such as 25, wraps it
        // in FavouriteTeamClicked.
        if (currentKind != 2) {
            if (currentKind != 3) {
                this.callback!!.invoke(FavouriteTeamClicked(team))
                return
            } else {
                this.callback!!.invoke(team)
                return
            }
        } else {
            this.callback!!.invoke(team)
            return
        }
    }

    fun emitFlag(flag: Boolean) {
        val currentKind = this.kind
        // Mapping by kind: 4 and 13 to 17 forward the bare flag; 18 and 20 send LiveLadderToggled
        // with false and true respectively; 19 and 21 send InitiateLoginPrompt with the dialog or
        // bottom-sheet login target; remaining kinds, such as 22, send LivePeekToggled.
        if (currentKind != 4) {
            if (currentKind != 13 && currentKind != 14 && currentKind != 15 && currentKind != 16 && currentKind != 17) {
                if (currentKind != 18) {
                    if (currentKind != 19) {
                        if (currentKind != 20) {
                            if (currentKind != 21) {
                                this.callback!!.invoke(LivePeekToggled(flag))
                                return
                            } else {
                                this.callback!!.invoke(InitiateLoginPrompt(BottomSheet.LOGIN, flag))
                                return
                            }
                        } else {
                            this.callback!!.invoke(LiveLadderToggled(flag, true))
                            return
                        }
                    } else {
                        this.callback!!.invoke(InitiateLoginPrompt(DialogEvent.LOGIN, flag))
                        return
                    }
                } else {
                    this.callback!!.invoke(LiveLadderToggled(flag, false))
                    return
                }
            } else {
                this.callback!!.invoke(flag)
                return
            }
        } else {
            this.callback!!.invoke(flag)
            return
        }
    }

    fun emitContent(content: ScreenItemContent) {
        val currentKind = this.kind
        // Both branches build the same event, so every kind that reaches this method opens the
        // content through OpenContent2.
        if (currentKind != 23 && currentKind != 24) {
            this.callback!!.invoke(OpenContent2(content))
            return
        } else {
            this.callback!!.invoke(OpenContent2(content))
            return
        }
    }

    /**
     * Only kind 26 wraps the item in PeltaVioItem. All other kinds pass it through unchanged.
     */
    fun emitItem(item: TitledItem) {
        val currentKind = this.kind
        if (currentKind != 27 && currentKind != 28) {
            if (currentKind != 26) {
                this.callback!!.invoke(item)
                return
            } else {
                this.callback!!.invoke(PeltaVioItem(item))
                return
            }
        } else {
            this.callback!!.invoke(item)
            return
        }
    }

    // No animation when navigating between entries of the same destination.
    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // Only a move to a different destination consults the callback, and a null callback then
        // returns null rather than throwing.
        return when (isSameDestination(scope.initialState.destination, scope.targetState.destination)) {
            true -> ExitTransition.None
            false -> this.callback?.invoke(scope) as ExitTransition?
        }
    }

    /**
     * Mirrors exitTransition for entering content; a move within the same destination gets
     * EnterTransition.None.
     */
    fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return when (isSameDestination(scope.initialState.destination, scope.targetState.destination)) {
            true -> EnterTransition.None
            false -> this.callback?.invoke(scope) as EnterTransition?
        }
    }

    public override final operator fun invoke(p1: Any?): Any? {
        // The return value depends on kind: a transition for kinds 6 to 9, true for kind 12, and
        // Unit for every other kind.
        when (this.kind) {
            0 -> {
                // Kinds 0 and 5 forward the ScreenContent untouched.
                this.callback!!.invoke(p1 as ScreenContent)
                return Unit
            }
            1 -> {
                val value = p1 as Long
                this.callback!!.invoke(value)
                return Unit
            }
            2 -> {
                this.emitTeam(p1 as CacheableRequest)
                return Unit
            }
            3 -> {
                this.emitTeam(p1 as CacheableRequest)
                return Unit
            }
            4 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            5 -> {
                this.callback!!.invoke(p1 as ScreenContent)
                return Unit
            }
            6 -> {
                // The type argument is not checked at runtime; only the scope interface itself is.
                return this.enterTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            7 -> {
                return this.exitTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            8 -> {
                return this.enterTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            9 -> {
                return this.exitTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            }
            10 -> {
                // Only the text is forwarded; the selection and composition range carried by
                // TextFieldValue are dropped.
                this.callback!!.invoke((p1 as TextFieldValue).text)
                return Unit
            }
            11 -> {
                // The Offset is only cast, never read, so a tap at any position turns the timer
                // on.
                p1 as Offset
                this.callback!!.invoke(OnTimerToggled(true))
                return Unit
            }
            12 -> {
                // Worked cases: ACTION_DOWN (0) and ACTION_MOVE (2) emit pressed true, ACTION_UP
                // (1) emits false, and any other action, such as cancel, emits nothing.
                val action = (p1 as MotionEvent).action
                val pressed: Boolean? = when {
                    action == 0 -> true
                    action == 1 -> false
                    action == 2 -> true
                    else -> null
                }
                if (pressed != null) {
                    this.callback!!.invoke(OnTimerToggled(pressed))
                }
                // True is returned for every action, including those that emitted no event.
                return true
            }
            13, 14, 15, 16, 17 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            18 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            19 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            20 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            21 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            22 -> {
                this.emitFlag(p1 as Boolean)
                return Unit
            }
            23 -> {
                this.emitContent(p1 as ScreenItemContent)
                return Unit
            }
            24 -> {
                this.emitContent(p1 as ScreenItemContent)
                return Unit
            }
            25 -> {
                this.emitTeam(p1 as CacheableRequest)
                return Unit
            }
            26 -> {
                this.emitItem(p1 as TitledItem)
                return Unit
            }
            27 -> {
                this.emitItem(p1 as TitledItem)
                return Unit
            }
            28 -> {
                this.emitItem(p1 as TitledItem)
                return Unit
            }
        }
        // Kinds outside 0 to 28 also treat the argument as a TitledItem and pass it through
        // emitItem, which forwards it unchanged.
        this.emitItem(p1 as TitledItem)
        return Unit
    }
}
