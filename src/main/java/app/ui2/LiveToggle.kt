package app.ui2

import androidx.compose.foundation.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.adjustTextStyle
import app.theme.AppColors
import com.symetia.nrl.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The thumb is as wide as the track height, so by default it travels 88.dp - 44.dp = 44.dp.
 */
val TOGGLE_WIDTH = 88.dp
val TOGGLE_HEIGHT = 44.dp

/**
 * A composable function that renders a toggle switch with a label.
 * The thumb can be dragged; tapping the track flips the toggle unless [enabled] is set.
 *
 * @param modifier The modifier to apply to this layout.
 * @param toggleState Mutable state that holds the current on/off state of the toggle.
 * @param onToggle Called with the new state after a tap flips the toggle.
 * @param onToggleIgnored Called with true when a tap is not applied because [enabled] is set.
 * @param trackHeight The height of the toggle track.
 * @param trackWidth The width of the toggle track.
 * @param thumbPadding The padding between the toggle thumb and the track edges.
 * @param enabled When true, taps call [onToggleIgnored] instead of flipping the toggle.
 */
@Composable
fun LiveToggle(
    modifier: Modifier = Modifier,
    toggleState: MutableState<Boolean>,
    onToggle: (Boolean) -> Unit,
    onToggleIgnored: (Boolean) -> Unit,
    trackHeight: Dp = TOGGLE_HEIGHT,
    trackWidth: Dp = TOGGLE_WIDTH,
    thumbPadding: Dp = 2.dp,
    enabled: Boolean = false
) {
    // ToggleStateSync suspends, so each tap launches it in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // Converts the "on" anchor to pixels. For example, 44.dp at density 3 gives an anchor of 132f.
    val density = LocalDensity.current

    /* The anchors are used to determine where the toggle can snap to. This defines
    the offset of the toggle thumb when it's turned on and off. The values are calculated
    from [trackWidth] minus [trackHeight]. `1` is the value when the toggle is turned on, and
    `0` is the value when it's turned off. */

    val anchors = mapOf(
        0f to 0,
        with(density) { (trackWidth - trackHeight).toPx() } to 1
    )

    // Starts at the anchor for the current state, so the first effect run has no distance to
    // travel.
    val swipeableState = rememberSwipeableState(
        initialValue = (if (toggleState.value) ToggleState.ON else ToggleState.OFF).value
    )

    // stringResource must be called during composition. The semantics and click lambdas run
    // outside it, so the strings are resolved here.
    val toggleOnDescription = stringResource(id = R.string.cd_live_toggle_on)
    val toggleOffDescription = stringResource(id = R.string.cd_live_toggle_off)
    val switchToggleDescription = stringResource(id = R.string.cd_toggle_switch)
    val liveLabel = stringResource(id = R.string.live)

    /* Effect that triggers the animation when [toggleState] changes.
    Animates the thumb's offset. */
    LaunchedEffect(toggleState.value) {
        // Keyed on the value, so each change cancels a running animation and retargets the thumb.
        // A drag moves only the swipeable state and leaves [toggleState] as it was.
        AnimateSwipeableEffect(toggleState, swipeableState)
    }

    /* Container Box for the toggle track. */
    Box(
        modifier = b_2.a(
            e_2.q(modifier)
                .size(width = trackWidth, height = trackHeight)
                .clip(RoundedCornerShape(trackHeight))
                .border(1.dp, AppColors.toggleTrack, CircleShape)
                .background(j1.q_2.f),
            true
        )
            .semantics(mergeDescendants = true) {
                // Follows the thumb's settled anchor rather than [toggleState], so the description
                // updates once movement settles.
                contentDescription =
                    if (swipeableState.currentValue == 1) toggleOnDescription else toggleOffDescription
            }
            .clickable(onClickLabel = switchToggleDescription) {
                // [enabled] is passed as the live-mode flag. When it is true, a tap only reports
                // to [onToggleIgnored].
                coroutineScope.launch {
                    ToggleStateSync(toggleState, enabled, onToggle, onToggleIgnored)
                }
            }
            .then(
                if (swipeableState.currentValue == 0) Modifier.background(AppColors.toggleTrack)
                else Modifier.background(j1.q_2.d)
            ),
        contentAlignment = e1.a.h
    ) {
        // The label sits opposite the thumb. It is end-aligned when off (thumb at anchor 0) and
        // start-aligned when on. It spans the full track.
        Text(
            text = liveLabel,
            modifier = b_2.a(
                Modifier
                    .align(if (swipeableState.currentValue == 0) e1.a.m else e1.a.k)
                    .padding(start = 10.dp, end = 10.dp)
                    .matchParentSize(),
                false
            ),
            textAlign = if (swipeableState.currentValue == 0) TextAlign.End else TextAlign.Start,
            style = adjustTextStyle(x4_2.a.current.o).copy(
                color = j1.q_2.c,
                letterSpacing = 1.25.sp
            )
        )

        /* Draggable thumb. */
        Box(
            modifier = b_2.a(
                Modifier
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        thresholds = DefaultStateFactory,
                        orientation = androidx.compose.foundation.gestures.Orientation.Horizontal
                    )
                    .size(trackHeight)
                    .padding(thumbPadding)
                    .clip(RoundedCornerShape(50))
                    .background(j1.q_2.c),
                false
            )
        )
    }
}
