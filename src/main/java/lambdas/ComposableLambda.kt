/*
 * Implements many small two-argument and composable callbacks in a single class, and chooses the
 * body for each instance by its integer kind. The two-argument invoke either runs a body directly
 * or, for the listed composable kinds, hands off to the composable invoke with the argument
 * converted to an Int change mask. Bodies there include pointer and scroll bookkeeping, measure
 * delegation, effect routing for the article and more screens, and collecting coroutine context
 * elements. Composable bodies read the two captured values, remember callbacks in the composer's
 * slot table, and emit layout nodes or provide composition locals. Each body casts the captures to
 * the types it expects, so a mismatch between kind and captures fails with a ClassCastException.
 */
package lambdas

import android.content.Context
import android.content.Intent
import androidx.compose.material3.d4_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.ComposeNavigator
import com.pl.nrl.SplashActivity
import com.pl.nrl.article.ArticleActivity
import com.pl.nrl.more.MoreActivity
import com.pl.nrl.stats.MatchUpsActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda shared by several call sites; [kind] selects the body and
 * [firstCapture] / [secondCapture] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambda(val kind: Int, val firstCapture: Any?, val secondCapture: Any?) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on kind, and every branch casts p1, p2 and the captures to its own types. Most
     * branches return Unit, kind 3 returns a MeasureResult, and the fallback branch returns a
     * Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val second = secondCapture
        val first = firstCapture
        when (kind) {
            0 -> {
                // Kind 0 adds the pointer change to the captured velocity tracker and consumes it.
                // It then stores the packed drag offset in the captured LongRef, so the caller can
                // read the latest movement after the callback returns.
                val change = p1 as pointer.PointerInputChange
                val dragAmount = (p2 as geometry.Offset).packedValue
                helpers.ComposeHelpers.addPointerInputChange(first as velocity.VelocityTracker, change)
                change.consume()
                (second as Ref.LongRef).element = dragAmount
                return Unit
            }
            1 -> {
                // Kind 1 keeps a running total in the FloatRef. Only the difference from the
                // previous total goes to consume, and the amount it reports is added back. For
                // example, previous 10, p1 30 and consume returning 15 leave the total at 25, so
                // any part the consumer refused is asked for again on the next call.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val accumulated = first as Ref.FloatRef
                val previous = accumulated.element
                accumulated.element = (second as ScrollConsumer).consume(floatValue - previous) + previous
                return Unit
            }
            // These kinds are composable bodies. p2 arrives as a Number and is narrowed to the Int
            // change mask that the composable invoke expects.
            2, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 16, 17, 19, 20, 21, 22, 23, 24 -> {
                invoke(p1 as app.article.ui.Composer, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                // Kind 3 wraps the subcompose scope in a MeasureScopeImpl built from the captured
                // item factory. It then forwards it to the captured measure function with the
                // constraints re-boxed from their raw value, and returns that function's
                // MeasureResult.
                val measureScope = p1 as layout.SubcomposeScope
                val constraints = (p2 as units.Constraints).value
                val scope = lazylayout.MeasureScopeImpl(first as lazylayout.ItemContentFactory, measureScope)
                return (second as Function2<Any?, Any?, Any?>).invoke(scope, units.Constraints(constraints)) as layout.MeasureResult
            }
            11 -> {
                p1 as effects.EffectScope
                // Kind 11 routes article screen effects. Close is matched by equality as a single
                // object, the rest are matched by type, and an effect that matches no branch is
                // ignored.
                val effect = p2 as articlestate.ArticleEffect
                // Close ends the captured ArticleActivity directly. The link, video, page and item
                // effects instead go through a navigator obtained from the same activity.
                if (effect == articlestate.Close) {
                    (first as ArticleActivity).finish()
                } else if (effect is articlestate.ShowMessage) {
                    nav.ActivityActions.show(second as nav.ActivityActions, effect.message)
                } else if (effect is articlestate.Share) {
                    (second as nav.ActivityActions).share(effect.content)
                } else if (effect is articlestate.OpenLink) {
                    val navigator = helpers.UiHelpers.navigatorOf(first as ArticleActivity)
                    nav.Navigator.openLink(navigator, effect.url, effect.title)
                } else if (effect is articlestate.PlayVideo) {
                    val navigator = helpers.UiHelpers.navigatorOf(first as ArticleActivity)
                    // The intent targets the fullscreen video player by its class name string, so
                    // the activity class is looked up by name when the intent is resolved, not
                    // through a compile-time reference.
                    val intent: Intent =
                        nav.Navigator.intentFor(
                            navigator,
                            "com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenActivity",
                        )
                    // The player reads the video id from this extra, so the key must match what
                    // that activity looks up.
                    intent.putExtra("video_id", effect.videoId)
                    navigator.start(intent)
                } else if (effect is articlestate.OpenPage) {
                    nav.Navigator.openPage(helpers.UiHelpers.navigatorOf(first as ArticleActivity), effect.page)
                } else if (effect is articlestate.OpenItem) {
                    nav.Navigator.openItem(helpers.UiHelpers.navigatorOf(first as ArticleActivity), effect.item)
                }
                return Unit
            }
            15 -> {
                // Kind 15 sends the selected set and the flag to the captured handler as one
                // SelectionChanged event, and only after that dismisses the sheet. The handler
                // therefore sees the selection before the sheet controller closes.
                val selectedItems = p1 as Set<*>
                val booleanValue = p2 as Boolean
                (first as Function1<Any?, Any?>).invoke(filters.SelectionChanged(selectedItems, booleanValue))
                (second as components.SheetController).dismiss()
                return Unit
            }
            18 -> {
                p1 as effects.EffectScope
                // Kind 18 routes effects for the more screen in the same way as kind 11. Here,
                // navigation goes through the captured Navigator instead of one derived from an
                // activity, and GoBack and OpenHome are matched by equality.
                val effect = p2 as moreeffects.MoreEffect
                if (effect == moreeffects.GoBack) {
                    nav.Navigator.goBack(first as nav.Navigator)
                } else if (effect is moreeffects.ShowMessage) {
                    nav.ActivityActions.show(second as nav.ActivityActions, effect.message)
                } else if (effect is moreeffects.Share) {
                    (second as nav.ActivityActions).share(effect.content)
                } else if (effect is moreeffects.OpenLink) {
                    nav.Navigator.openLink(first as nav.Navigator, effect.url, effect.title)
                } else if (effect is moreeffects.OpenPage) {
                    nav.Navigator.openPage(first as nav.Navigator, effect.page)
                } else if (effect == moreeffects.OpenHome) {
                    nav.Navigator.openHome(first as nav.Navigator)
                }
                return Unit
            }
            25 -> {
                p1 as Unit
                // Kind 25 writes each context element into the captured array at the IntRef index,
                // then advances the index. Starting at 0, the first element lands in slot 0 and
                // the index becomes 1. More elements than array slots raise
                // ArrayIndexOutOfBoundsException.
                val element = p2 as CoroutineContext.Element
                (first as Array<CoroutineContext>)[(second as Ref.IntRef).element++] = element
                return Unit
            }
            else -> {
                // Any kind not listed above compares both arguments with the two captured
                // ChoiceItems using equals. It returns true only when both match, left to the
                // first capture and right to the second.
                val left = p1 as choices.Choice
                val right = p2 as choices.Choice
                return left == (first as choices.ChoiceItem) &&
                    right == (second as choices.ChoiceItem)
            }
        }
    }

    // Composable bodies; each one skips its group when nothing changed.
    operator fun invoke(composer: app.article.ui.Composer, changed: Int) {
        // empty is the composer's sentinel for "nothing remembered yet" and is compared by
        // identity. zero is passed as the change mask to nested calls.
        val empty = runtime.Composers.empty
        val zero = 0

        val baseModifier = ui.Modifiers.empty
        val second = secondCapture
        val first = firstCapture
        when (kind) {
            2 -> {
                // Masking the change mask with 0xB and getting 2, while the composer is skipping,
                // lets the body jump to its group end. Nested calls are then neither executed nor
                // re-recorded.
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                val factory = first as lazylayout.ItemContentFactory
                val itemProvider = factory.itemProvider.invoke() as lazylayout.ItemProvider
                val cached = second as lazylayout.CachedItemContent
                // Kind 2 tries the cached index first. It is reused only when it is below the item
                // count and the key at that index still equals the cached key, which avoids a key
                // lookup when nothing moved.
                var index = cached.lastKnownIndex
                val itemCount = itemProvider.itemCount()
                val key = cached.key
                // For example, with lastKnownIndex 5 and only 4 items, or a different key at 5,
                // the key is searched. If it is now at 2, the cache becomes 2. If it is not found,
                // -1 is used but the cache keeps its old value.
                if (index >= itemCount || itemProvider.keyAt(index) != key) {
                    index = itemProvider.indexOf(key)
                    if (index != -1) {
                        cached.lastKnownIndex = index
                    }
                }

                // The reusable group is keyed on whether the item still exists. A missing item has
                // its content deactivated instead of composed, and the group is still closed
                // afterwards so the slot table stays balanced.
                val active = index != -1
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReusableGroup(active)
                val activeChanged = impl.changedBoolean(active)
                if (active) {
                    helpers.UiHelpers.skippableItem(itemProvider, factory.saveableStateHolder, index, cached.key, composer, 0)
                } else {
                    impl.deactivateToEndGroup(activeChanged)
                }
                impl.endReusableGroup()
                // The disposable effect is keyed on the item key, so it is disposed and restarted
                // only when the key itself changes.
                runtime.Effects.disposableEffect(key, animation.CaptureLambda(cached, 15), composer)

                return
            }
            4 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }

                // Kind 4 calls the captured content with the vector's viewport width and height.
                // Those values come from the painter each time the body runs.
                val content = first as Function4<Any?, Any?, Any?, Any?, Any?>
                val painter = second as vector.VectorPainter
                content.invoke(painter.vector.viewportWidth, painter.vector.viewportHeight, composer, zero)

                return
            }
            5 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 5 renders the captured vector group together with the captured map.
                composables.Composables.renderVectorGroup(first as vector.VectorGroup, second as Map<*, *>, composer, 64, 0)

                return
            }
            6 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 6 reads the node's active state on each run. The reusable group records it,
                // so switching to inactive deactivates the content while keeping the group in
                // place.
                val booleanValue = (first as layout.NodeState).active.value as Boolean
                val content = second as Function2<Any?, Any?, Any?>
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReusableGroup(booleanValue)
                val activeChanged = impl.changedBoolean(booleanValue)
                if (booleanValue) {
                    content.invoke(composer, zero)
                } else {
                    impl.deactivateToEndGroup(activeChanged)
                }
                impl.endReusableGroup()

                return
            }
            7 -> {
                // Kind 7 builds the layout node for the popup content. Its modifier chain is
                // semantics, then a position callback, then a value that stays 0 until the popup
                // layout reports it can calculate its position and becomes 1 after that.
                val fullAlpha = 1.0f
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val semanticsModifier = semantics.Semantics.semantics(baseModifier, false, popup.PopupSemantics.properties)
                val popupLayout = first as popup.PopupLayout
                val layoutModifier =
                    androidx.compose.ui.draw.a.a(
                        androidx.compose.ui.layout.a.n(semanticsModifier, popup.PositionLambda(popupLayout, 1)),
                        if (!popupLayout.getCanCalculatePosition()) 0.0f else fullAlpha,
                    )
                val contentState = second as runtime.StateValue
                // The content lambda is wrapped with a fixed key so the composer can keep its
                // identity across recompositions while the captured state holder supplies the
                // content.
                val content = composition.ComposeInternals.composableLambda(composer, 606497925, popup.ContentLambda(contentState, 2))
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReplaceableGroup(1406149896)
                val measurePolicy = popup.PopupMeasurePolicy.instance
                impl.startReplaceableGroup(-1323940314)
                val hash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val factory = node.NodeSetters.factory
                val materializer = androidx.compose.ui.layout.a.l(layoutModifier)
                // A node can only be emitted under the expected applier type. Otherwise the body
                // reports an invalid applier and throws before any node is started.
                if (impl.applier !is runtime.Applier) {
                    composition.ComposeInternals.invalidApplier()
                    throw NullPointerException()
                }
                // The node sequence depends on order. First start the reusable node, then create
                // it when inserting or reuse it otherwise, then set the measure policy and locals
                // before materializing the modifier.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                composition.ComposeInternals.set(composer, measurePolicy, node.NodeSetters.setMeasurePolicy)
                composition.ComposeInternals.set(composer, localMap, node.NodeSetters.setLocals)
                val setHash = node.NodeSetters.setCompositeKeyHash
                // The composite key hash is written only on insertion or when the remembered value
                // differs, so an unchanged node is not updated again on every recomposition.
                if (impl.inserting || impl.rememberedValue() != hash) {
                    layouthelpers.LayoutHelpers.updateCompositeKeyHash(hash, impl, hash, setHash)
                }
                materializer.invoke(runtime.SkippableUpdater(composer), composer, zero)
                impl.startReplaceableGroup(2058660585)
                content.invoke(composer, 6)
                // Closes the groups and node opened above. Each start in this branch must be
                // matched here, or the slot table is left unbalanced.
                layouthelpers.LayoutHelpers.endLayoutGroups(impl, false, true, false, false)

                return
            }
            8 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (first as androidx.navigation.compose.l_2).i.invoke(
                    second as navigation.NavBackStackEntry,
                    composer,
                    8,
                )

                return
            }
            9 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 9 requires the entry's destination to be a ComposeNavigator.Destination,
                // and the cast fails for any other destination type. The animated scope, the entry
                // and the composer are then passed to its h.
                val entry = first as navigation.NavBackStackEntry
                val destination = entry.destination as ComposeNavigator.Destination
                val scope = second as animation.AnimatedScope
                destination.h.invoke(scope, entry, composer, 72)

                return
            }
            10 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 10 fills exactly eight provided values, in fixed slots, from the splash
                // activity and nav controller, and then runs the splash content under them.
                val values = arrayOfNulls<runtime.ProvidedLocal>(8)
                val navigatorLocal = locals.AppLocals.navigator
                val activity = first as SplashActivity
                // The Navigator, Router, ActivityActions, AnalyticsTracker and DeviceInfo are
                // constructed anew each time this body runs, because none of them is remembered.
                values[0] = navigatorLocal.provides(nav.Navigator(activity))
                val navControllerLocal = locals.NavControllerLocal.local
                val navController = second as navigation.NavHostController
                values[1] = navControllerLocal.provides(navController)
                values[2] = locals.AppLocals.router.provides(nav.Router(navController))
                values[3] = locals.AppLocals.actions.provides(nav.ActivityActions(activity))
                val analyticsLocal = analytics.AnalyticsLocal.local
                val analyticsProvider = activity.analyticsProvider
                values[4] = analyticsLocal.provides(analytics.AnalyticsTracker(analyticsProvider))
                val urlProviderLocal = locals.UrlProviderLocal.local
                val urlProvider = activity.urlProvider
                values[5] = urlProviderLocal.provides(urlProvider)
                val deviceInfoLocal = locals.AppLocals.deviceInfo
                // Device info uses the Context read from LocalContext at this point in
                // composition, not the captured activity.
                val context = (composer as app.article.ui.ComposerImpl).consume(LocalContext) as Context
                values[6] = deviceInfoLocal.provides(device.DeviceInfo(context))
                values[7] = locals.ActivityLocal.local.provides(activity)
                helpers.ComposeHelpers.provideLocals(values, splash.SplashContent.content, composer, 56)

                return
            }
            12 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 12 shows a row titled with the item's name. Its click handler is remembered
                // and wraps the captured callback.
                val title = (first as model.NamedItem).name
                val fillModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReplaceableGroup(1857594747)
                val onClick = second as Function1<Any?, Any?>
                val callbackChanged = impl.changed(onClick)
                var remembered = impl.rememberedValue()
                // The wrapper is recreated only when the captured callback changed or nothing has
                // been remembered yet. Otherwise the same instance is reused, so the row sees a
                // stable handler.
                if (callbackChanged || remembered === empty) {
                    remembered = animation.KindLambda(17, onClick)
                    impl.updateRememberedValue(remembered)
                }
                val rememberedClick = remembered as Function1<Any?, Any?>
                impl.end(false)
                widgets.Widgets.linkRow(title, fillModifier, null, false, 0, 0, null, 4, null, rememberedClick, impl, 12582960, 380)

                return
            }
            13 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(second as components.SheetController, composer, zero)

                return
            }
            14 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 14 lays out a row: an optional icon with a spacer after it, then the
                // resolved label text.
                val iconUrl = first as String?
                val label = second as strings.UiTextValue
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReplaceableGroup(693286680)
                val measurePolicy =
                    rows.RowMeasure.rowMeasurePolicy(
                        rows.Arrangements.start,
                        ui.Alignments.centerVertically,
                        impl,
                    )
                // The node setup here follows the same order as in kind 7, with a row measure
                // policy and the plain base modifier.
                impl.startReplaceableGroup(-1323940314)
                val hash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap()
                val factory = node.NodeSetters.factory
                val materializer = androidx.compose.ui.layout.a.l(baseModifier)
                if (impl.applier !is runtime.Applier) {
                    composition.ComposeInternals.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                composition.ComposeInternals.set(impl, measurePolicy, node.NodeSetters.setMeasurePolicy)
                composition.ComposeInternals.set(impl, localMap, node.NodeSetters.setLocals)
                val setHash = node.NodeSetters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    layouthelpers.LayoutHelpers.updateCompositeKeyHash(hash, impl, hash, setHash)
                }
                layouthelpers.LayoutHelpers.materializeAndStartGroup(impl, materializer, impl, zero, 2058660585)
                // This replaceable group wraps the optional icon, so the group structure is the
                // same whether or not the icon is shown. It is closed right after the conditional.
                impl.startReplaceableGroup(-477986689)
                // The icon and the spacer after it are emitted only when an icon URL is present.
                // With a null URL, the label starts the row.
                if (iconUrl != null) {
                    widgets.Widgets.icon(
                        iconUrl,
                        androidx.compose.foundation.layout.a.u(
                            androidx.compose.foundation.layout.e_2.i(baseModifier, 22),
                            0.0f,
                            0.0f,
                            0,
                            0.0f,
                            11,
                        ),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        impl,
                        48,
                        0,
                        524284,
                    )
                    androidx.compose.foundation.layout.a.d(
                        androidx.compose.foundation.layout.e_2.l(baseModifier, 8),
                        impl,
                        6,
                    )
                }
                impl.end(false)
                p4_2.b(
                    (label as strings.UiText).resolve(impl),
                    semantics.Semantics.semantics(baseModifier, false, accessibility.TextSemantics.properties),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    helpers.UiHelpers.styled((impl.consume(x4_2.a) as w4_2).j),
                    impl,
                    0,
                    0,
                    65532,
                )
                // Closes the row's groups and node opened above. This must stay after the text so
                // the label is part of the row.
                layouthelpers.LayoutHelpers.endLayoutGroups(impl, false, true, false, false)

                return
            }
            16 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 16 shows a close header titled from the screen state. Its click handler is
                // remembered and rebuilt only when the captured callback changes or nothing is
                // remembered yet.
                val text = helpers.UiHelpers.toUiText((first as paging.ScreenState).title)
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReplaceableGroup(123544562)
                val onClose = second as Function1<Any?, Any?>
                val callbackChanged = impl.changed(onClose)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered === empty) support.Support.rememberCallback(13, onClose, impl) else remembered) as Function0<*>
                impl.end(false)
                widgets.Widgets.closeHeader(text, null, null, null, onClick, impl, 0, 14)

                return
            }
            17 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 17 builds the page path from the match slug, lowercased with the first
                // locale of the current locale list. If the match, its details or the slug is
                // null, the path is null.
                val match = (first as garremex.GarreMexState).match
                val details = match?.details
                val slug = details?.slug
                val path: String? =
                    if (match != null && details != null && slug != null) {
                        casing.Casing.toLowerCase(slug, intl.LocaleList.companion.current().first())
                    } else {
                        null
                    }
                // The path is appended to the match-centre prefix. The resulting URL is loaded
                // with a background color taken from the current color scheme, and the captured
                // mutable value is passed along.
                val url = support.Support.concat("match-centre/", path)
                val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                composables.Composables.webContent(
                    url,
                    1,
                    androidx.compose.foundation.layout.a.s(
                        androidx.compose.foundation.a.e(
                            baseModifier,
                            ((composer as app.article.ui.ComposerImpl).consume(colorSchemeLocal) as androidx.compose.material3.b0_2).k(),
                            graphics.Shapes.rectangle,
                        ),
                        0.0f,
                        8,
                        1,
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    second as runtime.MutableValue,
                    null,
                    composer,
                    100663344,
                    760,
                )

                return
            }
            19 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 19 fills the same eight locals as kind 10, plus a ninth slot for the
                // activity's user provider. The content is a more-screen lambda bound to the
                // activity.
                val values = arrayOfNulls<runtime.ProvidedLocal>(9)
                val navigatorLocal = locals.AppLocals.navigator
                val activity = first as MoreActivity
                values[0] = navigatorLocal.provides(nav.Navigator(activity))
                val navControllerLocal = locals.NavControllerLocal.local
                val navController = second as navigation.NavHostController
                values[1] = navControllerLocal.provides(navController)
                values[2] = locals.AppLocals.router.provides(nav.Router(navController))
                values[3] = locals.AppLocals.actions.provides(nav.ActivityActions(activity))
                val analyticsLocal = analytics.AnalyticsLocal.local
                val analyticsProvider = activity.analyticsProvider
                values[4] = analyticsLocal.provides(analytics.AnalyticsTracker(analyticsProvider))
                val urlProviderLocal = locals.UrlProviderLocal.local
                val urlProvider = activity.urlProvider
                values[5] = urlProviderLocal.provides(urlProvider)
                val deviceInfoLocal = locals.AppLocals.deviceInfo
                val context = (composer as app.article.ui.ComposerImpl).consume(LocalContext) as Context
                values[6] = deviceInfoLocal.provides(device.DeviceInfo(context))
                values[7] = locals.ActivityLocal.local.provides(activity)
                val userProviderLocal = locals.UserProviderLocal.local
                val userProvider = activity.userProvider
                values[8] = userProviderLocal.provides(userProvider)
                helpers.ComposeHelpers.provideLocals(
                    values,
                    composition.ComposeInternals.composableLambda(composer, 1405683409, morecontent.MoreContentLambda(activity, 0)),
                    composer,
                    56,
                )

                return
            }
            20 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                val impl = composer as app.article.ui.ComposerImpl
                // Kind 20 first sets the status bar color from the current color scheme.
                val primary = (impl.consume(colorSchemeLocal) as androidx.compose.material3.b0_2).a()
                widgets.Widgets.statusBar(graphics.Color(primary), composer, 0, 0)
                val remembered = groups.Groups.startGroupsAndRemember(impl, 773894976, -492369756)
                // A coroutine scope is created and remembered only when nothing is stored yet, so
                // later recompositions reuse it.
                val scopeHolder = if (remembered === empty) support.Support.rememberScope(runtime.Effects.createCoroutineScope(composer), impl) else remembered
                impl.end(false)
                scopeHolder as runtime.ScopeCanceller
                impl.end(false)
                // The pager state is remembered with a starting page of 0 and the default page
                // count.
                val pagerState = pager.PagerStates.rememberPagerState(0, matchups.MatchUpsDefaults.pageCount, composer, 3)
                val currentPage = pagerState.currentPage()
                val focusManager = first as focus.FocusManager
                // The effect is keyed on the current page, so it restarts with the captured focus
                // manager each time the page changes.
                runtime.Effects.launchedEffect(currentPage, matchups.ClearFocusEffect(focusManager, null), composer)
                impl.startReplaceableGroup(896083701)
                var rememberedSource = impl.rememberedValue()
                // The interaction source is created once and then reused, so clicks on the
                // modifier share one source across recompositions.
                if (rememberedSource === empty) {
                    rememberedSource = interaction.InteractionSource()
                    impl.updateRememberedValue(rememberedSource)
                }
                val source = rememberedSource as interaction.InteractionSource
                impl.end(false)
                val clickModifier =
                    androidx.compose.foundation.a.j(
                        baseModifier,
                        source,
                        null,
                        false,
                        null,
                        null,
                        androidx.lifecycle.t0_2(focusManager, 29),
                        28,
                    )
                // The scaffold-like call takes the click modifier, a top bar bound to the activity
                // and a body bound to the pager state.
                val activity = second as MatchUpsActivity
                androidx.compose.material3.f2.a(
                    clickModifier,
                    composition.ComposeInternals.composableLambda(composer, 1308363408, matchups.TopBarLambda(activity, 0)),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    composition.ComposeInternals.composableLambda(composer, -1275318565, components.PagerLambda(pagerState, 4)),
                    composer,
                    805306416,
                    508,
                )

                return
            }
            21 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 21 titles the bar from the team header. A null header or a null title gives
                // an empty string.
                val header = (first as teams.TeamState).header
                val title = header?.title ?: ""
                val text = helpers.UiHelpers.toUiText(title)
                val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                val impl = composer as app.article.ui.ComposerImpl
                // Bar colors are derived from the current color scheme each time the body runs,
                // not remembered.
                val colors = d4_2.b((impl.consume(colorSchemeLocal) as androidx.compose.material3.b0_2).a(), graphics.Color.standard, composer, 14)
                impl.startReplaceableGroup(-14066799)
                val onBack = second as Function1<Any?, Any?>
                val callbackChanged = impl.changed(onBack)
                val remembered = impl.rememberedValue()
                // The back handler is remembered and rebuilt only when the captured callback
                // changed or nothing is remembered yet.
                val onClick = (if (callbackChanged || remembered === empty) support.Support.rememberListener(29, onBack, impl) else remembered) as Function0<*>
                impl.end(false)
                widgets.Widgets.titleBar(text, null, colors, onClick, composer, 0, 2)

                return
            }
            22 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 22 mirrors kind 21 for the player header, with its own group key and its
                // own handler wrapper.
                val header = (first as teams.PlayerState).header
                val title = header?.title ?: ""
                val text = helpers.UiHelpers.toUiText(title)
                val colorSchemeLocal = androidx.compose.material3.d0_2.a_3
                val impl = composer as app.article.ui.ComposerImpl
                val colors = d4_2.b((impl.consume(colorSchemeLocal) as androidx.compose.material3.b0_2).a(), graphics.Color.standard, composer, 14)
                impl.startReplaceableGroup(-14067047)
                val onBack = second as Function1<Any?, Any?>
                val callbackChanged = impl.changed(onBack)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered === empty) support.Support.rememberAction(7, onBack, impl) else remembered) as Function0<*>
                impl.end(false)
                widgets.Widgets.titleBar(text, null, colors, onClick, composer, 0, 2)

                return
            }
            23 -> {
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 23 mirrors kind 16 for the stats title, with a different group key and
                // wrapper.
                val text = helpers.UiHelpers.toUiText((first as stats.StatsState).title)
                val impl = composer as app.article.ui.ComposerImpl
                impl.startReplaceableGroup(1461442804)
                val onClose = second as Function1<Any?, Any?>
                val callbackChanged = impl.changed(onClose)
                val remembered = impl.rememberedValue()
                val onClick = (if (callbackChanged || remembered === empty) support.Support.rememberAction(20, onClose, impl) else remembered) as Function0<*>
                impl.end(false)
                widgets.Widgets.closeHeader(text, null, null, null, onClick, impl, 0, 14)

                return
            }
            else -> {
                // From the two-argument invoke, this fallback body is reached only for kind 24.
                if ((changed and 0xB) == 2) {
                    val impl = composer as app.article.ui.ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The captured mutable value must hold a Boolean, which is read on each run. It is
                // passed on together with a lambda that wraps the captured dismiss callback.
                val booleanValue = (first as runtime.MutableValue).value as Boolean
                val onDismiss = second as Function1<Any?, Any?>
                kotlin.jvm.internal.l_2.d(
                    booleanValue,
                    null,
                    null,
                    null,
                    null,
                    composition.ComposeInternals.composableLambda(composer, -1931020482, articlestate.ArticleLambda(9, onDismiss)),
                    composer,
                    196608,
                    30,
                )

                return
            }
        }
    }
}
