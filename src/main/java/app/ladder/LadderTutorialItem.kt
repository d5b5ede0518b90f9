/*
 * Shows the ladder tutorial image as a lazy-list item, spanning the full item width, with a
 * localized content description for accessibility.
 */
package app.ladder

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.symetia.nrl.R

@Composable
fun LazyItemScope.LadderTutorialItem() {
    // Height follows from width, because aspectRatio comes after fillMaxWidth: an item 350 px wide
    // becomes 250 px tall.
    Image(
        painter = painterResource(R.drawable.live_ladder_placeholder),
        contentDescription = stringResource(R.string.cd_ladder_tutorial_image),
        modifier = Modifier.fillMaxWidth(1f)
            .aspectRatio(1.4f),
    )
}
