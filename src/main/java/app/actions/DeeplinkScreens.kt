/*
 * Builds sample navigation data and the composables that render it as a sectioned list.
 * drawSections walks each group, drawing a heading label and then one row per option through
 * drawOptionItem. drawOptionItem chooses the trailing icon from the option's deep link type, hides
 * the divider under a group's last row, and delegates to drawOptionRow. drawOptionRow lays out the
 * clickable row: optional dividers, an optional image, title and subtitle, and the trailing icon.
 * The sample SECTIONS reuse one OPTIONS list, so every section shows the same three rows.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.model.DeepLink
import app.model.GroupEntity
import app.model.NavigationEntity
import app.ui.layout.DarkDividerColor
import app.ui.layout.LightDividerColor
import app.ui.theme.emphasized
import app.util.isExternalLink
import com.symetia.nrl.R

object DeeplinkScreens {
    /**
     * Two entries come from createOption; the third is built positionally with an empty deep link
     * type.
     */
    val OPTIONS = listOf(
        createOption(1),
        createOption(2),
        NavigationEntity(
            "Option 3",
            "Test URL",
            "Test accessible text",
            DeepLink("")
        )
    )

    /**
     * Object properties initialise in declaration order, so OPTIONS must stay above this list or
     * the sections would capture null.
     */
    val SECTIONS = listOf(
        GroupEntity("Section 1", OPTIONS),
        GroupEntity("Section 2", OPTIONS),
        GroupEntity("Section 3", OPTIONS)
    )

    @Composable
    fun drawLabel(text: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 0.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The heading semantics let accessibility services treat each label as a section
            // heading they can jump between.
            Text(
                text = text,
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyLarge.emphasized()
            )
        }
    }

    @Composable
    fun drawOptionRow(
        modifier: Modifier = Modifier,
        text: String,
        subtitle: String? = null,
        imageUrl: String? = null,
        iconRes: Int = R.drawable.ic_chevron_right_bold,
        showTopDivider: Boolean = false,
        showBottomDivider: Boolean = true,
        onClick: () -> Unit
    ) {
        // The divider colour follows the system dark setting, not the active MaterialTheme colour
        // scheme.
        val dividerColor = if (isSystemInDarkTheme()) {
            DarkDividerColor
        } else {
            LightDividerColor
        }
        val verticalPadding = 18.dp
        // Keyed on onClick, so the wrapper lambda is rebuilt only when a different callback
        // instance arrives.
        val clickAction = remember(onClick) { { onClick() } }

        // The background is applied before clickable, so the click target and ripple span the full
        // row width.
        Box(
            modifier = modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .clickable(onClick = clickAction)
        ) {
            Column {
                if (showTopDivider) {
                    Divider(
                        modifier = Modifier.height(1.dp),
                        color = dividerColor
                    )
                }
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = verticalPadding,
                        end = 4.dp,
                        bottom = verticalPadding
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (imageUrl != null) {
                        ShowImage(imageUrl, Modifier.padding(end = 8.dp).size(20.dp))
                    }
                    // Weight 1f gives the text column all remaining width, which pushes the icon
                    // to the row's end.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Text(
                            text = text,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.bodyMedium.emphasized()
                        )
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                color = MaterialTheme.colorScheme.onBackground,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = if (iconRes == R.drawable.ic_open_external) {
                            stringResource(R.string.cd_open_webview)
                        } else {
                            ""
                        },
                        modifier = Modifier.size(24.dp).padding(6.dp),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                if (showBottomDivider) {
                    Divider(
                        modifier = Modifier.height(1.dp),
                        color = dividerColor
                    )
                }
            }
        }
    }

    @Composable
    fun drawOptionItem(
        option: NavigationEntity,
        isLast: Boolean = false,
        navigateTo: (NavigationEntity) -> Unit
    ) {
        // Deep links that isExternalLink accepts get the open-external icon; all others get the
        // chevron.
        val iconRes = if (isExternalLink(option.deepLink.type)) {
            R.drawable.ic_open_external
        } else {
            R.drawable.ic_chevron_right_bold
        }
        drawOptionRow(
            text = option.text,
            iconRes = iconRes,
            showTopDivider = false,
            showBottomDivider = !isLast,
            onClick = { navigateTo(option) }
        )
    }

    @Composable
    fun drawSections(
        modifier: Modifier = Modifier,
        list: List<GroupEntity>?,
        navigateTo: (NavigationEntity) -> Unit
    ) {
        Column(modifier = modifier) {
            // A null list draws an empty column.
            list?.forEach { section ->
                drawLabel(section.title)
                // With three items lastIndex is 2, so only the third row gets isLast. A group with
                // no items still draws its label.
                section.items.forEachIndexed { index, option ->
                    drawOptionItem(
                        option = option,
                        isLast = index == section.items.lastIndex,
                        navigateTo = navigateTo
                    )
                }
            }
        }
    }

    /**
     * For example, num 1 yields the text "Option 1" with fixed test subtitle, image and deep link
     * values.
     */
    fun createOption(num: Int): NavigationEntity {
        return NavigationEntity(
            text = "Option $num",
            subtitle = "Test URL",
            imageUrl = "Test accessible text",
            deepLink = DeepLink("Deeplink type")
        )
    }
}
