/*
 * Bundles many small zero-argument callbacks into one function object whose integer tag `h` picks
 * what happens to the captured value `i` when the object is invoked. Most tags cast `i` to one
 * expected type and then build a UI event or navigation action, read one value from state, or
 * forward a fixed event to a view model. The helpers `b`, `c`, `d` and `e` each serve two tags and
 * check `h` again to choose between them. `invoke_2` runs the actions that return nothing. The
 * largest path, `d`, turns an image source into a drawable: raster data goes through
 * `BitmapFactory` with EXIF orientation, sampling and density scaling, and SVG data is drawn onto
 * a new bitmap.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.pl.nrl.article.ArticleViewModel
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.match_center.PeltaVioViewModel
import com.pl.nrl.matches.screens.MatchesViewModel
import com.pl.nrl.more.screens.notifications.NotificationsViewModel
import com.pl.nrl.more.screens.notifications.TeamSettingsViewModel
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel
import com.pl.nrl.onboarding.screens.OnboardingPushViewModel
import com.pl.nrl.onboarding.screens.WelcomeViewModel

import articles.ArticleEvent
import articles.ArticleLinkEvent
import articles.ArticleState

import buffers.Buffers

import common.Conversions

import css.CssRuleSet

import decoding.BitmapDecoder
import decoding.DecodePaints
import decoding.DecodeResult
import decoding.DensitySourceInfo
import decoding.ExceptionCapturingSource
import decoding.ExifInputStream
import decoding.ExifMimeTypes
import decoding.ExifOrientation
import decoding.VectorDecoder

import deeplinks.DeepLinkDtoCompanion

import dimensions.Dimensions

import domain.MatchGroup
import app.model.MatchTab
import domain.Round

import app.article.compose.EnumOrdinals

import exif.ExifReader

import factory.ContextFactory

import feed.FeedItem

import geometry.ViewBox

import imagerequest.LoadRequest

import app.heroes.LatestFeaturedState
import latest.OpenFeatured

import loading.ImageLoaderHost

import mapping.FeedMappers

import app.peltavio.PeltaVioState
import peltavio.ShowPlacement

import fixtures.MatchItem
import fixtures.MatchesEvent
import fixtures.MatchesLoaded
import fixtures.MatchesState
import fixtures.OpenMatch
import fixtures.ShowMatchesPlacement

import menu.MenuAction
import menu.OpenGroup
import menu.OpenWebLink
import menu.TicketsLink

import navigation.NavigationController
import navigation.NavigationHost
import navigation.NavigationInflater

import navigationitems.NavigationItem
import navigationitems.OpenNavigation

import notifications.NotificationOption
import notifications.NotificationsEvent
import notifications.TeamNotificationOption
import notifications.TeamSettingsEvent
import notifications.ToggleNotification
import notifications.ToggleTeamNotification

import numbers.Bounds

import onboardingevents.OnboardingAgeEvent
import onboardingevents.OnboardingPushEvent
import onboardingevents.WelcomeEvent

import placements.Placement
import placements.PlacementResolverImpl

import references.ElementReference

import rounds.OpenRound

import screen.ScreenController

import search.SearchState

import sizing.TargetSize

import state.StateUpdater

import streams.PeekingSource

import svg.AspectRatio
import svg.CssRule
import svg.LengthParser
import svg.RendererState
import svg.RuleSource
import svg.SvgDocument
import svg.SvgRenderer
import svg.SvgStyle
import svg.SvgView

import topics.OpenTopic
import topics.TopicItem

import values.ValueChecks

import java.util.Stack

import kotlin.jvm.internal.Lambda

/**
 * Both fields are fixed at construction, so one instance always runs the same branch. The type of
 * `i` must match what that tag casts it to, or the call fails with a `ClassCastException`; any tag
 * outside 0 to 28 ends in `StateUpdater.refresh`.
 */
class t0_2(
    @JvmField val i: Any,
    @JvmField val h: Int,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Returns the branch's value as `Any`, or `Unit` for the tags that go through `invoke_2`. Each
     * tag that calls `invoke_2` here needs a matching case there, or it reaches the refresh
     * fallback.
     */
    override fun invoke(): Any {
        val target = i
        return when (h) {
            0 -> s0_2.e(target as g1_2)
            1 -> {
                // The cast only checks the receiver's type; the returned inflater is new and does
                // not use the controller.
                target as NavigationController
                NavigationInflater()
            }

            2 -> ContextFactory.create(target as Context)
            3 -> {
                // Tag 3 is handled in `invoke_2` by calling `onNavigate` on the host.
                invoke_2()
                Unit
            }

            4 -> (target as ImageLoaderHost).lazyRequest.value as LoadRequest
            // Tags 5 and 6 share `d`, which decodes a raster image for tag 5 and an SVG for tag 6.
            5 -> d()
            6 -> d()
            7 -> FeedMappers.toUiModel(target as FeedItem)
            // Tags 8 and 9 share `b`; tag 8 builds a link event from state, and tag 9 returns the
            // receiver unchanged.
            8 -> b()
            9 -> b()
            // Reads the current visibility flag at the moment of the call, so each invocation can
            // return a different value.
            10 -> (target as SearchState).visible.value as Boolean
            // Tags 11 and 12 share `e`; tag 11 opens a tickets web link, and tag 12 opens a match
            // group.
            11 -> e()
            12 -> e()
            13 -> {
                // The `!!` makes this branch throw a `NullPointerException` when the state holds
                // no featured item, so it should only run while one is shown.
                val featured = ((target as LatestFeaturedViewModel).currentState() as LatestFeaturedState).featured!!
                val featuredId = featured.id
                OpenFeatured(featuredId)
            }

            14 -> {
                // Tag 14 is handled in `invoke_2` by passing `DeepLinkDtoCompanion.NONE` to
                // `ScreenController.handle`.
                invoke_2()
                Unit
            }

            15 -> {
                val topic = (target as TopicItem).topic
                OpenTopic(topic)
            }

            16 -> {
                // The placement starts enabled and is switched off only when the current match has
                // a competition whose id is 161. A null match or a null competition leaves it
                // enabled, so `resolve` gets `true` in those cases.
                val model = target as PeltaVioViewModel
                val resolver = model.placementResolver
                val placement = Placement.PeltaVio
                var isExcluded = false
                val match = (model.currentState() as PeltaVioState).match
                if (match != null) {
                    val competition = match.competition
                    if (competition != null && competition.id == 161L) {
                        isExcluded = true
                    }
                }
                val placementId = (resolver as PlacementResolverImpl).resolve(placement, !isExcluded)
                ShowPlacement(placementId)
            }

            17 -> {
                val content = (target as MatchesState).content
                // Returns 0 for every content state other than `MatchesLoaded`, so callers always
                // get a count.
                if (content is MatchesLoaded) content.matches.size else 0
            }

            // Tags 18 and 19 share `c`; tag 18 opens a single match, and tag 19 resolves an ad
            // placement.
            18 -> c()
            19 -> c()
            20 -> {
                val entity = (target as NavigationItem).entity
                OpenNavigation(entity)
            }

            21 -> {
                // Tags 21 and 23 send `BACK` through `invoke_2` to the notifications and team
                // settings view models respectively.
                invoke_2()
                Unit
            }

            22 -> {
                val request = (target as NotificationOption).request
                ToggleNotification(request)
            }

            23 -> {
                invoke_2()
                Unit
            }

            24 -> {
                val request = (target as TeamNotificationOption).request
                ToggleTeamNotification(request)
            }

            25 -> {
                // Tags 25, 26 and 27 each send `NEXT` to one onboarding view model through
                // `invoke_2`.
                invoke_2()
                Unit
            }

            26 -> {
                invoke_2()
                Unit
            }

            27 -> {
                invoke_2()
                Unit
            }

            28 -> {
                val roundNumber = (target as Round).number
                OpenRound(roundNumber)
            }

            else -> {
                invoke_2()
                Unit
            }
        }
    }

    /**
     * Performs the side effects for the tags that `invoke` maps to `Unit`. Any tag without its own
     * case, including tags above 28 that `invoke` passes here, is treated as a `StateUpdater` and
     * refreshed.
     */
    fun invoke_2() {
        val target = i
        when (h) {
            3 -> (target as NavigationHost).onNavigate()
            // The screen is told to handle the `NONE` deep link value.
            14 -> ScreenController.handle(target as ScreenController, DeepLinkDtoCompanion.NONE)
            21 -> (target as NotificationsViewModel).onEvent(NotificationsEvent.BACK)
            23 -> (target as TeamSettingsViewModel).onEvent(TeamSettingsEvent.BACK)
            25 -> (target as OnboardingAgeViewModel).onEvent(OnboardingAgeEvent.NEXT)
            26 -> (target as OnboardingPushViewModel).onEvent(OnboardingPushEvent.NEXT)
            27 -> (target as WelcomeViewModel).onEvent(WelcomeEvent.NEXT)
            else -> StateUpdater.refresh(target as StateUpdater)
        }
    }

    /**
     * Builds the article event for tags 8 and 9.
     */
    fun b(): ArticleEvent =
        when (h) {
            8 -> {
                // Reads the article from the flow's current value; the `!!` throws if the article
                // has not been loaded yet.
                val article = ((i as ArticleViewModel).stateFlow().value as ArticleState).article!!
                ArticleLinkEvent(article.url)
            }

            else -> i as ArticleEvent
        }

    /**
     * Builds the matches event for tags 18 and 19.
     */
    fun c(): MatchesEvent =
        when (h) {
            18 -> {
                val matchId = (i as MatchItem).matchId
                // A match opened from the list always starts on the summary tab.
                val selectedTab = MatchTab.Summary
                OpenMatch(matchId, selectedTab)
            }

            else -> {
                // Handles tag 19 and uses the same exclusion rule as tag 16, but reads the
                // competition directly from the matches state. A null competition keeps the
                // placement enabled.
                val model = i as MatchesViewModel
                val resolver = model.placementResolver
                val placement = Placement.Draw
                val competition = (model.currentState() as MatchesState).competition
                val enabled = !(competition != null && competition.id == 161L)
                val placementId = (resolver as PlacementResolverImpl).resolve(placement, enabled)
                ShowMatchesPlacement(placementId)
            }
        }

    /**
     * Decodes the image for tag 5 (raster) or tag 6 (SVG) and wraps the result in a
     * `BitmapDrawable`. The second value of `DecodeResult` tells whether the raster output was
     * reduced or rescaled, and it is always true for SVG.
     */
    fun d(): DecodeResult =
        when (h) {
            5 -> {
                val decoder = i as BitmapDecoder
                val options = BitmapFactory.Options()
                val imageSource = decoder.source
                // Read errors from the source are kept on `capturing`. The code checks
                // `capturing.exception` after each read pass and rethrows it, so a stream failure
                // is not mistaken for bad image data.
                val capturing = ExceptionCapturingSource(imageSource.openSource())
                val buffered = Buffers.buffer(capturing)

                // Read only the bounds and mime type from a peeked copy of the stream.
                options.inJustDecodeBounds = true
                // With `inJustDecodeBounds` set, `BitmapFactory` fills `outWidth`, `outHeight`,
                // `outMimeType` and `outConfig` without allocating pixels; the later steps depend
                // on those values.
                BitmapFactory.decodeStream(Buffers.buffer(PeekingSource(buffered)).asInputStream(), null, options)
                val boundsError = capturing.exception as Exception?
                if (boundsError != null) {
                    throw boundsError
                }
                // This flag is cleared before the real decode so that the final pass allocates a
                // bitmap.
                options.inJustDecodeBounds = false

                val paint = DecodePaints.PAINT
                val outMimeType = options.outMimeType
                val supportedMimeTypes = ExifMimeTypes.SUPPORTED
                // The orientation policy ordinal selects the EXIF handling: 0 skips EXIF, 1 reads
                // it only for MIME types in the supported set, and 2 always reads it. Any other
                // ordinal throws.
                val orientationPolicy = EnumOrdinals.ordinal(decoder.orientationPolicy)
                val orientation: ExifOrientation = run {
                    if (orientationPolicy == 0) {
                        return@run ExifOrientation.NONE
                    }
                    if (orientationPolicy == 1) {
                        if (outMimeType == null || !supportedMimeTypes.contains(outMimeType)) {
                            return@run ExifOrientation.NONE
                        }
                    } else if (orientationPolicy != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val exifLogging = ExifReader.isLoggingEnabled
                    // EXIF is read through another peek, so `buffered` still starts at the first
                    // byte for the full decode later.
                    val exifStream = Buffers.buffer(PeekingSource(buffered)).asInputStream()
                    val exif = ExifReader(ExifInputStream(exifStream))
                    val rawOrientation = exif.orientation()
                    // The EXIF orientation codes 2, 4, 5 and 7 are the mirrored variants. For
                    // example, code 7 gives a flip plus a 90-degree turn, code 6 gives only a
                    // 90-degree turn, and codes 1 or 0 give no change.
                    val isFlipped = rawOrientation == 2 || rawOrientation == 7 || rawOrientation == 4 || rawOrientation == 5
                    val rotation = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifOrientation(isFlipped, rotation)
                }
                // The EXIF pass can also hit a stream error, so it is checked before any decode
                // options are committed.
                val sourceError = capturing.exception as Exception?
                if (sourceError != null) {
                    throw sourceError
                }

                options.inMutable = false
                val decodeOptions = decoder.options
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                val rotationDegrees = orientation.rotationDegrees
                var config = decodeOptions.config
                val isFlipped = orientation.isFlipped
                // A flipped or rotated result is redrawn below onto a new bitmap that takes the
                // decoded config. For that reason an unset or `HARDWARE` config is replaced with
                // `ARGB_8888` whenever a transform is needed.
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // `RGB_565` is only allowed for JPEG, whose data carries no alpha; the MIME type
                // comes from the bounds pass.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source that reports `RGBA_F16` keeps that config unless `HARDWARE` was
                // requested.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

                val metadata = imageSource.metadata()
                val hasDensity = metadata is DensitySourceInfo
                val context = decodeOptions.context
                val size = decodeOptions.size
                // At original size with density information, sampling is turned off and
                // `BitmapFactory` scales from the source density to the display density.
                if (hasDensity && size == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as DensitySourceInfo).density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val srcWidth = options.outWidth
                    // The height is forced to 0 when the width is unknown, so both unknown cases
                    // fall through to the unscaled decode.
                    val srcHeight = if (srcWidth > 0) options.outHeight else 0
                    if (srcWidth > 0 && srcHeight > 0) {
                        // For 90 and 270 degrees, width and height are swapped so that sizing uses
                        // the orientation the image is displayed in. For example, a 4000x3000
                        // source turned 90 degrees is treated as 3000x4000.
                        val rotatedWidth = if (rotationDegrees != 90 && rotationDegrees != 270) srcWidth else srcHeight
                        val rotatedHeight = if (rotationDegrees != 90 && rotationDegrees != 270) srcHeight else srcWidth
                        val original = TargetSize.ORIGINAL
                        val isOriginal = size == original
                        val scale = decodeOptions.scale
                        val dstWidth = if (isOriginal) rotatedWidth else Dimensions.toPixels(size.width, scale)
                        val dstHeight = if (size == original) rotatedHeight else Dimensions.toPixels(size.height, scale)
                        // `highestOneBit` rounds each ratio down to a power of two, and a ratio of
                        // 0 (target larger than source) later becomes 1. Example: 3000/700 = 4
                        // gives 4, and 4000/900 = 4 gives 4.
                        val widthSampleSize = Integer.highestOneBit(rotatedWidth / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(rotatedHeight / dstHeight)
                        // Scale ordinal 0 takes the smaller sample size and keeps more pixels;
                        // ordinal 1 takes the larger and shrinks more.
                        var sampleSize = when (EnumOrdinals.ordinal(scale)) {
                            0 -> Math.min(widthSampleSize, heightSampleSize)
                            1 -> Math.max(widthSampleSize, heightSampleSize)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        val safeSampleSize = sampleSize.toDouble()
                        // Measures the scale still needed after sampling. Example: 3000/4 = 750
                        // gives 700/750 ≈ 0.933 for width, and 4000/4 = 1000 gives 900/1000 = 0.9
                        // for height; ordinal 0 keeps the larger value, 0.933.
                        val exactXScale = dstWidth / (rotatedWidth / safeSampleSize)
                        val exactYScale = dstHeight / (rotatedHeight / safeSampleSize)
                        var exactScale = when (EnumOrdinals.ordinal(scale)) {
                            0 -> Math.max(exactXScale, exactYScale)
                            1 -> Math.min(exactXScale, exactYScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (decodeOptions.clampScale) {
                            // With `clampScale` set, the decoded bitmap is never enlarged past its
                            // sampled size.
                            exactScale = Bounds.atMost(exactScale, 1.0)
                        }
                        // `BitmapFactory` scales by `inTargetDensity / inDensity`. The scale is
                        // encoded by fixing one of the two at `Int.MAX_VALUE` and deriving the
                        // other from it and `exactScale`; for 0.5, the target density is derived
                        // from `Int.MAX_VALUE * 0.5`.
                        options.inScaled = exactScale != 1.0
                        if (options.inScaled) {
                            if (exactScale > 1.0) {
                                options.inDensity = kotlin.jvm.internal.m_2.Y(Int.MAX_VALUE / exactScale)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = kotlin.jvm.internal.m_2.Y(Int.MAX_VALUE * exactScale)
                            }
                        }
                    } else {
                        // When dimensions are unknown, the image is decoded at full size with no
                        // scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // `use` closes the buffered source once the full decode ends, including on error,
                // so the source can be read only once here.
                var bitmap = buffered.use { BitmapFactory.decodeStream(it.asInputStream(), null, options) }
                val decodeError = capturing.exception as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.",
                    )
                }
                // The bitmap is stamped with the display density, whatever density the decode
                // used.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation onto a new bitmap.
                if (isFlipped || rotationDegrees > 0) {
                    // Flips and then rotates about the bitmap's centre, then maps the bounds to
                    // find where the pixels land. Example: a 400x300 bitmap turned 90 degrees maps
                    // to left 50 and top -50, so it is translated by (-50, 50) back to the origin.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rotatedBounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rotatedBounds)
                    val left = rotatedBounds.left
                    if (left != 0.0f || rotatedBounds.top != 0.0f) {
                        matrix.postTranslate(-left, -rotatedBounds.top)
                    }
                    // The target swaps width and height for quarter turns to match the mapped
                    // bounds.
                    val targetBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(targetBitmap).drawBitmap(bitmap, matrix, paint)
                    // The decoded bitmap is recycled once its pixels are copied, and only the
                    // transformed copy is kept.
                    bitmap.recycle()
                    bitmap = targetBitmap
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is true when sampling was above 1 or density scaling was on.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }

            else -> {
                val decoder = i as VectorDecoder
                val source = decoder.source.openSource()
                // The source is closed as soon as parsing finishes; later steps work only on the
                // parsed document.
                val document = source.use { SvgDocument.parse(it.asInputStream()) }
                val root = document.root ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.viewBox
                val bounds: RectF? = if (viewBox == null) {
                    null
                } else {
                    RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                }
                val width: Float
                val height: Float
                // The size comes from the viewBox only when `useViewBoundingBox` is set and a
                // viewBox exists. Otherwise the document bounds are used, which may be zero or
                // negative.
                if (decoder.useViewBoundingBox && bounds != null) {
                    width = bounds.width()
                    height = bounds.height()
                } else {
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = document.documentBounds().width
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = document.documentBounds().height
                }

                val decodeOptions = decoder.options
                val scale = decodeOptions.scale
                val original = TargetSize.ORIGINAL
                val size = decodeOptions.size
                // At original size, the target is the document's own size, with 512 used for any
                // axis that is not positive.
                val targetSize = if (size == original) {
                    val fallbackHeight = if (height > 0.0f) height else 512.0f
                    val fallbackWidth = if (width > 0.0f) width else 512.0f
                    Pair(fallbackWidth, fallbackHeight)
                } else {
                    Pair(Conversions.toFloatPixels(size.width, scale), Conversions.toFloatPixels(size.height, scale))
                }
                val targetWidth = targetSize.first
                val targetHeight = targetSize.second
                val bitmapWidth: Int
                val bitmapHeight: Int
                // Scale ordinal 0 fills the target and ordinal 1 fits inside it. Example: a 100x50
                // document with a 300x300 target gives scales 3 and 6, so ordinal 0 makes 600x300
                // and ordinal 1 makes 300x150.
                if (width > 0.0f && height > 0.0f) {
                    val xScale = targetWidth / width
                    val yScale = targetHeight / height
                    val multiplier = when (EnumOrdinals.ordinal(decodeOptions.scale)) {
                        0 -> Math.max(xScale, yScale)
                        1 -> Math.min(xScale, yScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    bitmapWidth = (multiplier * width).toInt()
                    bitmapHeight = (multiplier * height).toInt()
                } else {
                    // Without a usable intrinsic size, the target dimensions are used for the
                    // bitmap directly.
                    bitmapWidth = kotlin.jvm.internal.m_2.Z(targetWidth)
                    bitmapHeight = kotlin.jvm.internal.m_2.Z(targetHeight)
                }

                // Without a viewBox, one is built from the intrinsic size, and the root's width
                // and height are set to 100%. Together these make the drawing stretch to the
                // viewport given to `renderRoot` below.
                if (bounds == null && width > 0.0f && height > 0.0f) {
                    val boxRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                    boxRoot.viewBox = ViewBox(0.0f, 0.0f, width, height, 1)
                }
                val widthRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.widthLength = LengthParser.parse("100%")
                val heightRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.heightLength = LengthParser.parse("100%")

                val config = decodeOptions.config
                // The bitmap is drawn through a `Canvas`, so an unset or `HARDWARE` config becomes
                // `ARGB_8888`.
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
                )
                ValueChecks.verify(decodeOptions.parameters.map.get("coil#css"))
                val canvas = Canvas(bitmap)
                val renderOptions = androidx.appcompat.widget.z_2(3)
                // When the options carry no viewport box, the full canvas size is used, so the
                // drawing covers the whole bitmap.
                if (renderOptions.f as ViewBox? == null) {
                    renderOptions.f = ViewBox(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat(), 1)
                }
                val renderer = SvgRenderer()
                renderer.viewTarget = null
                renderer.canvas = canvas
                renderer.dpi = 96.0f
                renderer.document = document
                val svgRoot = document.root
                // Each early return logs a warning and leaves the bitmap as it was created, and a
                // drawable is still returned.
                run render@{
                    if (svgRoot == null) {
                        Log.w("SVGAndroidRenderer", String.format("Nothing to render. Document is empty."))
                        return@render
                    }
                    // When a view id is given, that element's viewBox and aspect ratio replace the
                    // root's. The view must exist and must have a viewBox, or nothing is drawn.
                    val viewId = renderOptions.e as String?
                    val viewPort: ViewBox?
                    val aspectRatio: AspectRatio?
                    if (viewId != null) {
                        val element = document.findElementById(viewId)
                        if (element == null || element !is SvgView) {
                            Log.w(
                                "SVGAndroidRenderer",
                                String.format("View element with id \"%s\" not found.", renderOptions.e as String?),
                            )
                            return@render
                        }
                        viewPort = element.viewBox
                        if (viewPort == null) {
                            Log.w(
                                "SVGAndroidRenderer",
                                String.format(
                                    "View element with id \"%s\" is missing a viewBox attribute.",
                                    renderOptions.e as String?,
                                ),
                            )
                            return@render
                        }
                        aspectRatio = element.aspectRatio
                    } else {
                        val optionViewBox = renderOptions.d as ViewBox?
                        viewPort = optionViewBox ?: svgRoot.viewBox
                        aspectRatio = renderOptions.b as AspectRatio? ?: svgRoot.aspectRatio
                    }

                    // Extra CSS rules are merged into the document only for this render and are
                    // removed after `endRender` by their `RenderOptions` source. This keeps the
                    // parsed document unchanged by the options.
                    val optionRules = renderOptions.a as CssRuleSet?
                    if (optionRules != null) {
                        val rules = optionRules.rules
                        if (rules != null && rules.size > 0) {
                            document.ruleSet.addAll(renderOptions.a as CssRuleSet?)
                        }
                    }
                    // A target element is looked up by id and kept on the renderer as
                    // `viewTarget`; the lookup may return null.
                    if (renderOptions.c as String? != null) {
                        val reference = ElementReference(9)
                        renderer.viewTarget = reference
                        reference.element = document.findElementById(renderOptions.c as String)
                    }

                    // Starts from a fresh state with the default style and pushes a copy as the
                    // base of the state stack, so that popping back always restores the defaults.
                    renderer.state = RendererState()
                    renderer.stateStack = Stack()
                    renderer.applyStyle(renderer.state, SvgStyle.defaults())
                    val state = renderer.state
                    state.clipBounds = null
                    state.preserveSpace = false
                    renderer.stateStack.push(RendererState(state))
                    renderer.parentStack = Stack()
                    renderer.matrixStack = Stack()
                    // A `preserveSpace` value on the root overrides the default of false.
                    val rootPreserveSpace = svgRoot.preserveSpace
                    if (rootPreserveSpace != null) {
                        renderer.state.preserveSpace = rootPreserveSpace
                    }
                    renderer.beginRender()
                    val canvasBox = renderOptions.f as ViewBox?
                    val viewport = ViewBox(canvasBox)
                    val rootWidth = svgRoot.widthLength
                    if (rootWidth != null) {
                        viewport.width = rootWidth.toPixels(renderer, viewport.width)
                    }
                    val rootHeight = svgRoot.heightLength
                    if (rootHeight != null) {
                        viewport.height = rootHeight.toPixels(renderer, viewport.height)
                    }
                    renderer.renderRoot(svgRoot, viewport, viewPort, aspectRatio)
                    renderer.endRender()

                    // Drop the rules that were added from the render options.
                    val appliedRules = renderOptions.a as CssRuleSet?
                    if (appliedRules != null) {
                        val rules = appliedRules.rules
                        if (rules != null && rules.size > 0) {
                            val ruleSource = RuleSource.RenderOptions
                            // Rules are removed through the iterator so that removing while
                            // iterating does not fail.
                            val documentRules = document.ruleSet.rules
                            if (documentRules != null) {
                                val iterator = documentRules.iterator()
                                while (iterator.hasNext()) {
                                    if ((iterator.next() as CssRule).source == ruleSource) {
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                    }
                }
                val drawable = BitmapDrawable(decodeOptions.context.resources, bitmap)
                // SVG output is always marked `true`, because it is redrawn at the computed size.
                DecodeResult(drawable, true)
            }
        }

    /**
     * Builds the menu action for tags 11 and 12.
     */
    fun e(): MenuAction =
        when (h) {
            11 -> {
                val url = (i as TicketsLink).url
                // The tickets link always gets the fixed label "Get Tickets".
                OpenWebLink(url, "Get Tickets")
            }

            else -> {
                // Handles tag 12, which opens the group by its id alone.
                val groupId = (i as MatchGroup).id
                val defaultKey = MatchTab.defaultKey
                OpenGroup(groupId)
            }
        }
}
