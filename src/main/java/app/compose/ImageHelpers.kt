package app.compose

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.media.ImageSize

/** The chevron drawn at the end of a "see all" row. */
val ChevronRight: ImageVector
    get() = Icons.AutoMirrored.Filled.KeyboardArrowRight

/** While [visible], the content is hidden under a grey block of its size (the loading placeholder). */
fun Modifier.placeholder(visible: Boolean): Modifier =
    if (!visible) this else drawWithContent { drawRect(Color.LightGray) }

/** The image URL with the width the server should scale it to. */
fun sizedImageUrl(url: String, size: ImageSize): String =
    Uri.parse(url).buildUpon().appendQueryParameter("width", size.width.toString()).build().toString()
