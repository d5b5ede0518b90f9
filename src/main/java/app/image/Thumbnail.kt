package app.image

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.squareup.picasso.Picasso

/** A picture loaded from [url] (Picasso) into an ImageView; nothing is drawn while the URL is null. */
@Composable
fun Thumbnail(url: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
        modifier = modifier,
        update = { view ->
            view.contentDescription = contentDescription
            if (url.isNullOrEmpty()) {
                Picasso.get().cancelRequest(view)
                view.setImageDrawable(null)
            } else Picasso.get().load(url).into(view)
        },
    )
}
