/*
 * Acts as a three-argument composable lambda whose branch is fixed by the index it was built with.
 * Indexes 0 to 3 treat the receiver as a LazyItemScope and draw one list item: the debug
 * environment switcher (directly or wrapped in DebugOnly), the user section, or the section links
 * from config. Any other index treats the receiver as PaddingValues and lays out a LazyColumn
 * whose content comes from ScreenStateLambda. Clicks drawn here all go to the single onItemClick
 * callback, which receives null, the chosen environment, or a NavigateToClick.
 */
package app.actions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.ComposeSections
import app.ads.ScreenStateLambda
import app.debug.DebugOnly
import app.ui3.drawEnumSelector
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ScreenItemContent(
    val state: MoreState,
    val onItemClick: (Any?) -> Unit,
    val index: Int
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    override fun invoke(receiver: Any, composer: Composer, i: Int) {
        // The range is inclusive, so index 3 reaches the else branch of render. A receiver whose
        // type does not match the index throws ClassCastException at the cast.
        if (index in 0..3) {
            render(receiver as LazyItemScope, composer, i)
        } else {
            ContentBox(receiver as PaddingValues, composer)
        }
    }

    @Composable
    private fun render(scopeReceiver: LazyItemScope, composer: Composer, i: Int) {
      when (index) {
            0 -> {
                DebugOnlyContent(composer)
            }

            1 -> {
                val dsl: (@Composable LazyItemScope.() -> Unit) = {
                    DebugOnlyContent(composer)
                }
                // The flags are (i and 14) or 48, so an incoming i of 6 gives 6 or 48 = 54.
                DebugOnly(
                    scopeReceiver,
                    dsl,
                    composer,
                    i and 14 or 48
                )
            }

            2 -> {
                val onSettingsClick: () -> Unit = {
                    onItemClick(null)
                }
                // All five callbacks given to UserSection, settings included, call
                // onItemClick(null), so the receiver cannot tell them apart by argument.
                ComposeSections.UserSection(
                    state.user,
                    onSettingsClick,
                    {
                        onItemClick(null)
                    },
                    {
                        onItemClick(null)
                    },
                    {
                        onItemClick(null)
                    },
                    {
                        onItemClick(null)
                    },
                    composer,
                    8
                )
            }

            else -> {
                // Reads the "more" entry of the config links with an unchecked cast. A null config
                // or links, or a missing key, yields null instead of failing.
                val linksList = state.config?.links?.get("more") as List<MoreSettingsEntity>?
                DeeplinkScreens.drawSections(null, linksList, {
                    // Each chosen link is wrapped in a NavigateToClick before it reaches
                    // onItemClick.
                    onItemClick(NavigateToClick(it))
                }, composer, 0x40, 1)
            }
        }
    }


    /**
     * The weighted label fills the space to the left of the selector, and the selected environment
     * is forwarded unchanged to onItemClick.
     */
    @Composable
    fun DebugOnlyContent(composer: Composer) {
        Row(
            modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp).padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Debug Only Environment Switcher:", Modifier.weight(1f, true))
            Spacer(Modifier.width(8.dp))
            drawEnumSelector(
                state.environment,
                {
                    onItemClick(it)
                },
                composer,
                0
            )
        }
    }

    @Composable
    private fun ContentBox(paddingValues: PaddingValues, composer: Composer) {
        // The padding comes from the receiver. The list content is delegated to ScreenStateLambda
        // with 26 and the same state and callback.
        LazyColumn(
            modifier = Modifier.fillMaxSize(1f).padding(paddingValues),
            content = ScreenStateLambda(
                26,
                state,
                onItemClick
            )
        )
    }
}
