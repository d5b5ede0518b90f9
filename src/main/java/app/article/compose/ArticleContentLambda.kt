/*
 * Implements many small callbacks as one function object: `kind` selects the behaviour, and the
 * four slots `receiver`, `extra1`, `extra2` and `extra3` are cast to whatever that kind needs.
 * Kinds 0 and 2 handle animation frames through `onAnimationFrame`. Kind 1 steps an infinite
 * transition, kind 3 registers a saveable value, and kind 4 records navigation. Kind 5 fills an
 * article's lazy list, kind 6 draws borders, and kind 7 sets semantics. The captured objects are
 * shared with the caller, so writes to the `Ref` holders and states here are how results flow
 * back. Each caller must pass slot values of the types its kind casts to, or the cast throws
 * `ClassCastException`.
 */
package app.article.compose

import android.os.Bundle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import blocks.ActionBlock
import blocks.ActivityBlock
import app.model.Article
import blocks.ArticleBlock
import blocks.ClickableBlock
import blocks.EmbeddedBlock
import blocks.ExcludedBlock
import blocks.MatchBlock
import blocks.MediaBlock
import blocks.NumberedBlock
import blocks.OmittedBlock
import blocks.SimpleAltBlock
import blocks.SimpleBlock
import blocks.StatEntry
import blocks.StatGroup
import blocks.StatGroupType
import blocks.StatefulBlock
import blocks.StaticBlock
import blocks.TappableBlock
import borders.BorderSide
import com.pl.nrl.article.ArticleActivity
import components.CallbackLambda
import components.ValueContentLambda
import coroutines.CoroutineScope
import descriptors.ClassDescriptor
import effects.DisposeCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import lazylist.LazyListContent
import lazy.items.LazyListScope
import lazylist.SaveableValueLambda
import matches.GroupTypeLambda
import matches.MatchComposables
import navigation.NavBackStackEntry
import navigation.NavController
import navigation.NavDestination
import resolve.DescriptorUtils
import runtime.BlockContentLambda
import app.article.ui.DisposableEffectScope
import runtime.MutableState
import runtime.NeverEqualPolicy
import runtime.ReferentialEqualityPolicy
import runtime.State
import runtime.StructuralEqualityPolicy
import saveable.SaveableStateRegistry
import screen.ArticleComposables
import screen.ArticleSectionLambda
import screen.ArticleUiState
import screen.BlockCallbackLambda
import screen.BlockStateLambda
import screen.CallbackContentLambda
import screen.DefaultContentType
import screen.IndexedContentType
import screen.MatchSection
import screen.RelatedItemLambda
import scrolling.ScrollScope
import semantics.SemanticsProperties
import semantics.SemanticsPropertyReceiver
import snapshots.SnapshotMutableState
import support.ComposeHelpers
import text.Strings
import types.KotlinTypeRefiner
import app.article.screen.ItemContentLambda

/**
 * Because the slots are untyped, one instance only works for the kind it was built with. For
 * example, kind 4 expects a `NavController`, a `NavDestination`, a `Bundle?` and a
 * `Ref.BooleanRef` in slot order.
 */
class ArticleContentLambda(
    val receiver: Any?,
    val extra1: Any?,
    val extra2: Any?,
    val extra3: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Reorders its arguments into the primary slots for kind 4: `receiver` gets the controller,
     * `extra1` the destination, `extra2` the bundle and `extra3` the navigated flag.
     */
    constructor(
        navigated: Ref.BooleanRef,
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) : this(controller, destination, bundle, navigated, 4)

    /**
     * Kind 0 keeps an `Animatable` inside its bounds. Any other kind, which here means kind 2,
     * drives a scroll from the animated value and stops when the scroll falls behind.
     */
    fun onAnimationFrame(scope: AnimationScope) {
        when (kind) {
            0 -> {
                // `extra1` is the caller's `AnimationState`, `extra2` an optional per-frame
                // callback, and `extra3` a flag set when the bounds stop the animation.
                val animatable = receiver as Animatable
                // Hands the frame's scope and the animatable's internal state to `updateState`
                // before the bounds check, so the check sees this frame's value.
                ComposeHelpers.updateState(scope, animatable.internalState)
                val valueState = scope.valueState
                // If the value is already inside the bounds, `clampToBounds` returns it unchanged,
                // so inequality means the animation overshot a bound.
                val clamped = animatable.clampToBounds(valueState.value)
                if (clamped != valueState.value) {
                    // Writes the clamped value to both the animatable and the caller's state, so
                    // neither is left holding the out-of-bounds value.
                    animatable.internalState.valueState.value = clamped
                    (extra1 as AnimationState).valueState.value = clamped
                    val block = extra2 as Function1<Any?, Any?>?
                    block?.invoke(animatable)
                    // Stops the animation at the bound; `extra3` then tells the caller the run
                    // ended by hitting a bound rather than by finishing.
                    scope.cancelAnimation()
                    (extra3 as Ref.BooleanRef).element = true
                } else {
                    // In bounds, the callback still runs on every frame, just without cancelling.
                    val block = extra2 as Function1<Any?, Any?>?
                    block?.invoke(animatable)
                }
            }
            else -> {
                // `receiver` holds the previous frame's value, `extra1` the scroll target, and
                // `extra2` receives the latest velocity.
                val valueState = scope.valueState
                val currentValue = (valueState.value as Number).toFloat()
                val lastValue = receiver as Ref.FloatRef
                // Scrolls by the change since the last frame. For example, a value of 120 after
                // 100 gives a delta of 20.
                val delta = currentValue - lastValue.element
                // `scrollBy` returns how much of the delta was actually consumed; for the delta of
                // 20, a return of 12 leaves 8 unconsumed.
                val consumed = (extra1 as ScrollScope).scrollBy(delta)
                // Stores this frame's raw value even when only part of the delta was consumed, so
                // the next delta is measured from here.
                lastValue.element = (valueState.value as Number).toFloat()
                (extra2 as Ref.FloatRef).element = (scope.velocity as Number).toFloat()
                // Stop the fling once the scroll can no longer consume the delta.
                if (abs(delta - consumed) > 0.5f) {
                    // With 8 of 20 pixels unconsumed, 8 > 0.5 and the fling ends; sub-half-pixel
                    // differences are tolerated as rounding.
                    scope.cancelAnimation()
                }
            }
        }
    }

    /**
     * Returns `Unit` for most kinds. Kind 3 returns a dispose handle, and any kind other than 0 to
     * 7 returns null.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                onAnimationFrame(p1 as AnimationScope)
                Unit
            }
            1 -> {
                // Kind 1 runs once per frame with the frame time in nanoseconds.
                val frameTimeNanos = (p1 as Number).toLong()
                // When `receiver` holds a non-null `State`, its value replaces the frame clock as
                // the play time.
                val override = (receiver as MutableState<*>).value as State<*>?
                val playTimeNanos = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val transition = extra1 as InfiniteTransition
                val animations = transition.animations
                val durationScale = extra2 as Ref.FloatRef
                val coroutineScope = extra3 as CoroutineScope
                // Restarts timing when the transition has never started (`Long.MIN_VALUE`) or when
                // the coroutine context's duration scale has changed since the last frame.
                if (transition.startTimeNanos == Long.MIN_VALUE
                    || durationScale.element != ComposeHelpers.durationScale(coroutineScope.coroutineContext)
                ) {
                    // The start time always comes from the real frame time, even when an override
                    // supplies the play time.
                    transition.startTimeNanos = frameTimeNanos
                    val size = animations.size
                    val content = animations.content
                    // Flags every animation to rebase its offset on the next evaluated frame, so
                    // each restarts from play time zero.
                    for (index in 0 until size) {
                        (content[index] as TransitionAnimationState).startOnTheNextFrame = true
                    }
                    // Remembers the scale, so the restart branch runs again only when the scale
                    // changes.
                    durationScale.element = ComposeHelpers.durationScale(coroutineScope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of 0 would make the division below divide by zero, so this case is
                // handled separately.
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values.
                    val size = animations.size
                    val content = animations.content
                    for (index in 0 until size) {
                        val animation = content[index] as TransitionAnimationState
                        // Keeps `startOnTheNextFrame` set, so the animations rebase cleanly if the
                        // scale later becomes non-zero.
                        animation.valueState.value = animation.targetAnimation.targetValue
                        animation.startOnTheNextFrame = true
                    }
                } else {
                    // Stretches elapsed time by the scale. For example, 500 ms elapsed with a
                    // scale of 2 gives 250 ms of animation time.
                    val scaledPlayTimeNanos = ((playTimeNanos - transition.startTimeNanos) / scale).toLong()
                    val size = animations.size
                    val content = animations.content
                    var allFinished = true
                    for (index in 0 until size) {
                        val animation = content[index] as TransitionAnimationState
                        // Finished animations are skipped, but they still count in the
                        // `allFinished` check below.
                        if (!animation.isFinished) {
                            // Cleared for each animation that is still being evaluated on this
                            // frame.
                            animation.transition.refreshChildNeeded.value = false
                            // On an animation's first evaluated frame after a restart, its offset
                            // is set to the current scaled time, so its own play time starts at 0.
                            if (animation.startOnTheNextFrame) {
                                animation.startOnTheNextFrame = false
                                animation.playTimeNanosOffset = scaledPlayTimeNanos
                            }
                            // For example, an offset of 100 ms and a scaled time of 350 ms give
                            // 250 ms into this animation.
                            val playTime = scaledPlayTimeNanos - animation.playTimeNanosOffset
                            animation.valueState.value = animation.targetAnimation.getValueFromNanos(playTime)
                            animation.isFinished = animation.targetAnimation.isFinishedFromNanos(playTime)
                        }
                        if (!animation.isFinished) {
                            allFinished = false
                        }
                    }
                    // Keeps the transition marked running while at least one animation is still
                    // unfinished.
                    transition.isRunning.value = !allFinished
                }
                Unit
            }
            2 -> {
                onAnimationFrame(p1 as AnimationScope)
                Unit
            }
            3 -> {
                // Kind 3 is a disposable-effect body. It checks that the value can be saved, then
                // registers a provider under the key in `extra1`.
                p1 as DisposableEffectScope
                val saverState = extra2 as State<*>
                val valueState = extra3 as State<*>
                val registry = receiver as SaveableStateRegistry
                // This provider is both used for the check here and registered with the registry
                // below, so the registry reads values through the same object.
                val valueProvider = SaveableValueLambda(saverState, 4, valueState, registry)
                // Reads the value once now, so an unsaveable value fails when the effect starts
                // rather than later when the registry saves.
                val value = valueProvider.invoke()
                // A null value passes without any check.
                if (value != null && !registry.canBeSaved(value)) {
                    val message: String
                    // For a snapshot state, the message depends on its policy. A policy other than
                    // the three built-in ones needs a custom saver; otherwise the state's contents
                    // are the problem.
                    if (value is SnapshotMutableState<*>) {
                        message = if (value.policy !== NeverEqualPolicy
                            && value.policy !== StructuralEqualityPolicy
                            && value.policy !== ReferentialEqualityPolicy
                        )
                            "If you use a custom SnapshotMutationPolicy for your MutableState you have to write a custom Saver"
                        else
                            "MutableState containing " + value.value +
                                " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it as a stateSaver parameter to rememberSaveable()."
                    } else {
                        message = value.toString() +
                            " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
                    }
                    // Throwing here means no provider is registered for an unsaveable value.
                    throw IllegalArgumentException(message)
                }
                // `registry.registerProvider` returns an entry; it is wrapped so the provider is
                // unregistered when the effect is disposed.
                val entry = registry.registerProvider(extra1 as String, valueProvider)
                DisposeCallback(entry, 4)
            }
            4 -> {
                // Kind 4 receives the new back-stack entry.
                val entry = p1 as NavBackStackEntry
                (extra3 as Ref.BooleanRef).element = true
                (receiver as NavController).addEntryToBackStack(
                    extra1 as NavDestination,
                    extra2 as Bundle?,
                    entry,
                    emptyList()
                )
                Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                // Kind 5 builds the article list; a null article adds no items at all.
                val article = receiver as Article?
                if (article != null) {
                    val state = extra1 as ArticleUiState
                    val callback = extra2 as Function1<Any?, Any?>?
                    val activity = extra3 as ArticleActivity?
                    val headerMedia = state.headerMedia
                    // Chooses the header. When the UI state has no header media but the article
                    // has lead media, the lead media becomes a normal first item.
                    if (headerMedia == null && article.leadMedia != null) {
                        val content = ComposeHelpers.composableLambdaInstance(392521361, ItemContentLambda(3, article, callback), true)
                        (scope as LazyListContent).item(null, null, content)
                    } else if (headerMedia != null) {
                        // Header media in the UI state takes priority and is pinned as a sticky
                        // header.
                        LazyListScope.addStickyHeader(
                            scope,
                            ComposeHelpers.composableLambdaInstance(912315773, ItemContentLambda(4, state, callback), true)
                        )
                    } else {
                        // Without media of either kind, a plain article section leads the list
                        // instead.
                        val content = ComposeHelpers.composableLambdaInstance(-399345702, ArticleSectionLambda(article, 0), true)
                        (scope as LazyListContent).item(null, null, content)
                    }
                    val sectionContent = ComposeHelpers.composableLambdaInstance(-1331730279, ArticleSectionLambda(article, 1), true)
                    val listContent = scope as LazyListContent
                    listContent.item(null, null, sectionContent)
                    // One counter starting at 1 is shared by every numbered block's item rather
                    // than created per block.
                    val counter = Ref.IntRef()
                    counter.element = 1
                    // Excluded and omitted blocks get no item and no divider.
                    val visibleBlocks = (article.blocks as Iterable<*>)
                        .filter { (it as ArticleBlock) !is ExcludedBlock }
                        .filter { (it as ArticleBlock) !is OmittedBlock }
                    // The first matching type in this chain decides how a block renders, so a
                    // block matching several types uses the earliest branch.
                    for (item in visibleBlocks) {
                        val block = item as ArticleBlock
                        if (block !is ExcludedBlock) {
                            if (block is NumberedBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-2121942201, ItemContentLambda(5, counter, block), true))
                            } else if (block is StatefulBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-1647964280, BlockStateLambda(state, block, callback, 1), true))
                            } else if (block is ActionBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-1173986359, BlockCallbackLambda(2, block, callback), true))
                            } else if (block is ActivityBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-700008438, BlockContentLambda(activity, 1, block, callback), true))
                            } else if (block is MatchBlock) {
                                // A match block needs a non-null activity for its item creator;
                                // with a null activity, `!!` throws a `NullPointerException` here.
                                val creator = activity!!.articleMatchItemCreator
                                val matchItem = creator.create(block.match, callback)
                                val groups = block.groups
                                val section = MatchSection(matchItem, groups)
                                // The `MatchSection` is used twice: once for the match item here,
                                // and again for the closing item after the stat groups.
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-226030517, BlockContentLambda(section, 2, callback, block), true))
                                // One click callback is created per match block and shared by all
                                // of its stat entries.
                                val entryClick = CallbackLambda(18, callback)
                                LazyListScope.addItem(scope, MatchComposables.groupsHeader)
                                for (groupItem in groups as List<*>) {
                                    val group = groupItem as StatGroup
                                    val id = group.id
                                    // Groups whose id matches no known type are left out.
                                    var type: StatGroupType? = null
                                    // Looks up the group's type by comparing each known type's id
                                    // with the group id using `Strings.sameText`; the first match
                                    // wins.
                                    for (candidate in StatGroupType.values()) {
                                        if (Strings.sameText(candidate.id, id)) {
                                            type = candidate
                                            break
                                        }
                                    }
                                    if (type != null) {
                                        // A known group gets a heading item followed by one item
                                        // per stat entry.
                                        listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-57684556, GroupTypeLambda(type, 0), true))
                                        for (entry in group.entries as List<*>) {
                                            listContent.item(
                                                null,
                                                null,
                                                ComposeHelpers.composableLambdaInstance(-917039814, ItemContentLambda(6, entry as StatEntry, entryClick), true)
                                            )
                                        }
                                    }
                                }
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-690995916, ValueContentLambda(section, 2), true))
                            } else if (block is MediaBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(247947404, BlockStateLambda(block, state, callback), true))
                            } else if (block is StaticBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(721925325, ValueContentLambda(block, 3), true))
                            } else if (block is ClickableBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(1195903246, BlockCallbackLambda(0, block, callback), true))
                            } else if (block is SimpleBlock || block is SimpleAltBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(1669881167, CallbackContentLambda(0, callback), true))
                            } else if (block is TappableBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(1423417543, BlockCallbackLambda(1, block, callback), true))
                            } else if (block is EmbeddedBlock) {
                                listContent.item(null, null, ComposeHelpers.composableLambdaInstance(1897395464, BlockStateLambda(state, block, callback, 0), true))
                            }
                        }
                        // Each visible block gets a divider after it, including a block that
                        // matches none of the types above and so adds only the divider.
                        LazyListScope.addItem(scope, ArticleComposables.blockDivider)
                    }
                    listContent.item(null, null, ComposeHelpers.composableLambdaInstance(-1313335920, ArticleSectionLambda(article, 2), true))
                    val related = article.relatedArticles
                    // The related header, list and footer are added only when there is at least
                    // one related article.
                    if (related != null && !related.isEmpty()) {
                        LazyListScope.addItem(scope, ArticleComposables.relatedHeader)
                        val contentType = DefaultContentType
                        // Adds one item per related article, passing the list and the content type
                        // to `IndexedContentType` for the per-index content types.
                        listContent.items(
                            related.size,
                            null,
                            IndexedContentType(contentType, related, 0),
                            ComposeHelpers.composableLambdaInstance(-632812321, RelatedItemLambda(related, callback, 0), true)
                        )
                        LazyListScope.addItem(listContent, ArticleComposables.relatedFooter)
                    }
                }
                Unit
            }
            6 -> {
                // Each side is drawn as a trapezoid so that neighbouring borders meet on a diagonal.
                val drawScope = p1 as DrawScope
                val left = receiver as BorderSide?
                if (left != null) {
                    val top = extra1 as BorderSide?
                    val bottom = extra3 as BorderSide?
                    val hasTop = top != null
                    val hasBottom = bottom != null
                    // A side whose width converts to 0 px draws nothing.
                    val thickness = with(drawScope) { left.width.toPx() }
                    if (thickness != 0.0f) {
                        val path = Path()
                        path.moveTo(0.0f, 0.0f)
                        // The inner corner is pulled in only where a neighbouring side exists;
                        // otherwise the edge stays square. For example, a 4 px left side in a 100
                        // px box with top and bottom draws the points (0,0), (4,4), (4,96) and
                        // (0,100).
                        path.lineTo(thickness, if (hasTop) thickness else 0.0f)
                        val height = drawScope.size.height
                        path.lineTo(thickness, if (hasBottom) height - thickness else height)
                        path.lineTo(0.0f, height)
                        path.close()
                        drawScope.drawPath(path, left.color)
                    }
                }
                val top = extra1 as BorderSide?
                if (top != null) {
                    val right = extra2 as BorderSide?
                    val hasLeft = left != null
                    val hasRight = right != null
                    val thickness = with(drawScope) { top.width.toPx() }
                    if (thickness != 0.0f) {
                        val path = Path()
                        path.moveTo(0.0f, 0.0f)
                        // The top side's inner edge runs at y = thickness. Its ends are inset by
                        // `thickness` only next to an existing left or right side.
                        path.lineTo(if (hasLeft) thickness else 0.0f, thickness)
                        val width = drawScope.size.width
                        path.lineTo(if (hasRight) width - thickness else width, thickness)
                        path.lineTo(width, 0.0f)
                        path.close()
                        drawScope.drawPath(path, top.color)
                    }
                }
                val right = extra2 as BorderSide?
                if (right != null) {
                    val bottom = extra3 as BorderSide?
                    val hasTop = top != null
                    val hasBottom = bottom != null
                    val thickness = with(drawScope) { right.width.toPx() }
                    if (thickness != 0.0f) {
                        val path = Path()
                        val width = drawScope.size.width
                        val height = drawScope.size.height
                        path.moveTo(width, 0.0f)
                        // The right side mirrors the left side against the box's right edge.
                        val innerX = width - thickness
                        path.lineTo(innerX, if (hasTop) thickness else 0.0f)
                        path.lineTo(innerX, if (hasBottom) height - thickness else height)
                        path.lineTo(width, height)
                        path.close()
                        drawScope.drawPath(path, right.color)
                    }
                }
                val bottom = extra3 as BorderSide?
                if (bottom != null) {
                    val hasLeft = left != null
                    val hasRight = right != null
                    val thickness = with(drawScope) { bottom.width.toPx() }
                    if (thickness != 0.0f) {
                        val path = Path()
                        val width = drawScope.size.width
                        val height = drawScope.size.height
                        path.moveTo(0.0f, height)
                        // The bottom side mirrors the top side against the box's bottom edge.
                        val innerY = height - thickness
                        path.lineTo(if (hasLeft) thickness else 0.0f, innerY)
                        path.lineTo(if (hasRight) width - thickness else width, innerY)
                        path.lineTo(width, height)
                        path.close()
                        drawScope.drawPath(path, bottom.color)
                    }
                }
                Unit
            }
            7 -> {
                // Kind 7 uses `receiver` as the content description and picks the state text from
                // the boolean in `extra1`: `extra2` when true, `extra3` when false.
                val semanticsReceiver = p1 as SemanticsPropertyReceiver
                SemanticsProperties.setContentDescription(semanticsReceiver, receiver as String)
                SemanticsProperties.setStateDescription(
                    semanticsReceiver,
                    if ((extra1 as MutableState<*>).value as Boolean) extra2 as String else extra3 as String
                )
                Unit
            }
            else -> {
                // For any kind above 7, the result is null whatever the input; the class id is
                // computed only when a descriptor was captured.
                p1 as KotlinTypeRefiner
                val descriptor = receiver as ClassDescriptor?
                if (descriptor != null) {
                    DescriptorUtils.classId(descriptor)
                }
                null
            }
        }
    }
}
