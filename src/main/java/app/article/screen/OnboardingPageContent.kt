/*
 * Turns a page number into a composable lambda that draws one onboarding or settings piece and
 * reports taps through the single onAction callback. The caller gets the lambda from
 * OnboardingPageContent and then invokes it with a scope value whose type must match the page: a
 * SheetScope for page 2, PaddingValues for pages 6 to 8, and any value for the others. Pages 0 to
 * 5 hand off to shared components. Pages 6 to 8 each lay out a background image with a title, a
 * subtitle and stacked buttons, and any other number shows a banner. What reaches onAction is
 * either null or a typed value from the actions and onboarding packages, so the receiver has to
 * branch on the value's type.
 */
package app.article.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.symetia.nrl.R

import app.actions.HideScoresClick
import app.actions.NotificationsClick
import buttons.ButtonTheme
import cards.LinkCard
import components.ActionSection
import components.PrimaryButton
import components.SecondaryButton
import components.TertiaryButton
import components.emphasized
import components.textOf
import components.textResource
import more.MoreSection
import more.OptionsSheetContent
import onboarding.OnboardingAnswer
import onboarding.OnboardingChoice
import onboarding.PushPermission
import settings.SettingsRow
import sheet.SheetScope
import widgets.MessageBanner
import widgets.OnboardingBackground

// Builds the content selected by pageIndex; the type of the scope argument depends on that content.
fun OnboardingPageContent(
    pageIndex: Int,
    onAction: (Any?) -> Unit
): @Composable (Any) -> Unit = { scope ->
    when (pageIndex) {
        // The returned lambda captures pageIndex when it is built, so showing another page needs a
        // new lambda. The rows and buttons of pages 4 to 8 send their own action; every other
        // callback built in this function calls onAction(null), so its argument never tells those
        // buttons apart. Only ActionSection and MoreSection receive onAction itself.
        0 -> {
            // Pages 0, 1, 3, 4 and 5 never read scope, so any value works for them.
            LinkCard(
                onClick = { onAction(null) }
            )
        }

        1 -> {
            ActionSection(onAction)
        }

        2 -> {
            // The cast is not guarded: if the caller passes anything other than a SheetScope for
            // page 2, it throws ClassCastException during composition.
            val sheetScope = scope as SheetScope
            // The three callbacks are passed by position. They all send the same value, so their
            // order changes nothing the caller can observe.
            OptionsSheetContent(
                sheetScope,
                { onAction(null) },
                { onAction(null) },
                { onAction(null) }
            )
        }

        3 -> {
            MoreSection(onAction)
        }

        // Pages 4 and 5 share one row and differ only in title and click event. The switch is
        // always drawn on, whatever was chosen before.
        4,
        5 -> {
            // Trace: with pageIndex 5, the title comes from R.string.more_hide_score and a click
            // sends HideScoresClick.instance. With pageIndex 4, it is more_notifications and
            // NotificationsClick.instance.
            SettingsRow(
                title = stringResource(if (pageIndex == 4) R.string.more_notifications else R.string.more_hide_score),
                isSwitchOn = true,
                showDivider = false,
                onClick = { onAction(if (pageIndex == 4) NotificationsClick.instance else HideScoresClick.instance) }
            )
        }

        6 -> {
            // Pages 6 to 8 require PaddingValues as scope, and a value of another type throws
            // ClassCastException here.
            val padding = scope as PaddingValues
            // fillMaxSize sizes the box to the space it is given, and verticalScroll lets the
            // content grow past it. Because the padding comes after the scroll, the scope's insets
            // scroll with the content. rememberScrollState keeps the offset across recompositions
            // of this page.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
            ) {
                // Box draws its children in order, so the Column that follows is drawn over this
                // 360dp background wherever the two overlap. The second modifier, a 248dp height,
                // is handed to OnboardingBackground unchanged.
                OnboardingBackground(
                    Modifier.height(360.dp).align(Alignment.TopCenter),
                    R.drawable.bg_age,
                    Modifier.height(248.dp)
                )
                // The column is pinned to the bottom center of the box. Horizontal padding of 32dp
                // insets every child, and the 100dp bottom padding keeps the last button that far
                // above the box's lower edge.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 32.dp)
                        .padding(bottom = 100.dp)
                ) {
                    // stringResource resolves against the current configuration, so the title
                    // follows a locale change on the next recomposition.
                    val title = stringResource(R.string.onboarding_age_title)
                    // fillMaxWidth comes before the bottom padding, so the text spans the full
                    // inset width of the column and TextAlign.Center centers it across that width.
                    // The 12dp gap separates the title from the subtitle.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        textAlign = TextAlign.Center,
                        style = emphasized(MaterialTheme.typography.displayLarge)
                    )
                    val subtitle = stringResource(R.string.onboarding_age_subtitle)
                    // The 32dp gap below the subtitle sets the buttons further apart from it than
                    // the 12dp gap between the two texts.
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Button labels come from textResource, while the titles above are plain
                    // strings from stringResource.
                    val primaryLabel = textResource(R.string.onboarding_age_over_18)
                    // The age answer goes out as an OnboardingChoice: FIRST for the over-18 label
                    // and SECOND for the under-18 one. isLoading is false on every button of pages
                    // 6 to 8.
                    PrimaryButton(
                        text = primaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(OnboardingChoice.FIRST) }
                    )
                    val secondaryLabel = textResource(R.string.onboarding_age_under_18)
                    SecondaryButton(
                        text = secondaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(OnboardingChoice.SECOND) }
                    )
                }
            }
        }

        7 -> {
            val padding = scope as PaddingValues
            // This box has the same structure as page 6. Only the drawable, the texts and the
            // actions differ.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
            ) {
                OnboardingBackground(
                    Modifier.height(360.dp).align(Alignment.TopCenter),
                    R.drawable.bg_notifications,
                    Modifier.height(248.dp)
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 32.dp)
                        .padding(bottom = 100.dp)
                ) {
                    val title = stringResource(R.string.onboarding_push_title)
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        textAlign = TextAlign.Center,
                        style = emphasized(MaterialTheme.typography.displayLarge)
                    )
                    val subtitle = stringResource(R.string.onboarding_push_subtitle)
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val primaryLabel = textResource(R.string.onboarding_push_turn_on)
                    // The turn-on button only reports PushPermission.Allowed. Nothing in this
                    // function asks the system for permission.
                    PrimaryButton(
                        text = primaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(PushPermission.Allowed) }
                    )
                    val secondaryLabel = textResource(R.string.not_now)
                    // The not-now label sends PushPermission.Denied.
                    SecondaryButton(
                        text = secondaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(PushPermission.Denied) }
                    )
                }
            }
        }

        8 -> {
            val padding = scope as PaddingValues
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
            ) {
                OnboardingBackground(
                    Modifier.height(360.dp).align(Alignment.TopCenter),
                    R.drawable.bg_welcome,
                    Modifier.height(248.dp)
                )
                // Unlike pages 6 and 7, this column has a 40dp bottom padding instead of 100dp,
                // and it holds three buttons rather than two.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 32.dp)
                        .padding(bottom = 40.dp)
                ) {
                    val title = stringResource(R.string.onboarding_welcome_title)
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        textAlign = TextAlign.Center,
                        style = emphasized(MaterialTheme.typography.displayLarge)
                    )
                    val subtitle = stringResource(R.string.onboarding_welcome_subtitle)
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val primaryLabel = textResource(R.string.sign_up)
                    // The receiver sees these taps as OnboardingAnswer constants, not labels: sign
                    // up sends FOURTH, login sends FIFTH and skip sends THIRD.
                    PrimaryButton(
                        text = primaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(OnboardingAnswer.FOURTH) }
                    )
                    val secondaryLabel = textResource(R.string.login)
                    SecondaryButton(
                        text = secondaryLabel,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(OnboardingAnswer.FIFTH) }
                    )
                    val tertiaryLabel = textResource(R.string.skip)
                    // fillMaxWidth followed by wrapContentWidth gives the button a full-width slot
                    // and centers it there at its own width. As the last child, it has no bottom
                    // padding.
                    TertiaryButton(
                        text = tertiaryLabel,
                        modifier = Modifier.fillMaxWidth().wrapContentWidth(),
                        isLoading = false,
                        buttonTheme = ButtonTheme.Dark,
                        onClick = { onAction(OnboardingAnswer.THIRD) }
                    )
                }
            }
        }

        else -> {
            // Any pageIndex outside 0 to 8, including a negative one, lands here, and a tap on the
            // banner sends onAction(null).
            MessageBanner(
                textOf(""),
                onClick = { onAction(null) }
            )
        }
    }
}
