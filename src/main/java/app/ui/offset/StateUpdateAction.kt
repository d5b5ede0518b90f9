/*
 * Pushes new values into UI state: one overload syncs an AnimatedOffsetState and launches offset
 * animations on its scope; the other updates an AdBreakState's icon, enabled flag and callback.
 */
package app.ui.offset

import app.ui.selection.AdBreakState
import app.ui.selection.Icon
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

public fun StateUpdateAction(
    state: AnimatedOffsetState,
    expanded: Boolean,
    currentValue: Ref.FloatRef,
    targetValue: Ref.FloatRef
) {
    val wasExpanded = state.isExpanded
    val scope = state.scope
    val target = state.targetValue
    // Expansion changed: reset the pulled distance and animate towards the new resting offset
    if (wasExpanded != expanded) {
        state.expandedState.value = expanded
        state.endAnimatable.value = 0f
        // Expanding animates to the target stored before this call's new target is applied;
        // collapsing animates to 0.
        val offset = if (expanded) target.value else 0f
        scope.launch(block = OffsetAnimation(state, offset, null))
    }
    state.currentValue.value = currentValue.element
    val newTarget = targetValue.element
    if (target.value != newTarget) {
        target.value = newTarget
        // A changed target animates only while expanded; when collapsed it is just stored for the
        // next expansion.
        if (state.isExpanded) {
            scope.launch(block = OffsetAnimation(state, newTarget, null))
        }
    }
}

public fun StateUpdateAction(
    mirror: AdBreakState,
    newIcon: Icon,
    updateLocked: Boolean,
    onSetIcon: (Icon) -> Unit
) {
    // The callback fires only on a real icon change while the mirror is ready and unlocked, but
    // the icon is stored either way.
    if (mirror.icon != newIcon && mirror.isReady && !mirror.isLocked) {
        onSetIcon.invoke(newIcon)
    }
    mirror.icon = newIcon
    mirror.enabled = updateLocked
    mirror.onSetIcon = onSetIcon
}
