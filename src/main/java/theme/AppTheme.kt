package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The screens' theme: Material 3's defaults around the content. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
